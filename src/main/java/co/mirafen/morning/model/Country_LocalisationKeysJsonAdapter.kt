/*
 * Moshi adapter that turns a JSON object into Country.LocalisationKeys and back, handling only the
 * "name" key. fromJson reads the keys and skips unknown ones. It records in a bitmask whether name
 * was present, then builds the object either by calling the constructor directly or through a
 * cached reflective constructor that applies defaults. toJson writes the object with its single
 * name field.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Country_LocalisationKeysJsonAdapter(moshi: Moshi) : JsonAdapter<Country.LocalisationKeys>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * Looked up on first need and reused; volatile so a lookup made on one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Country.LocalisationKeys>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Country.LocalisationKeys").append(')')
    }

    override fun fromJson(reader: JsonReader): Country.LocalisationKeys {
        var name: String? = null
        // All bits start set; reading name clears bit 0, so the mask tells which parameters still
        // need their default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for name throws here instead of falling back to the
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"x"}, mask0 becomes -2, which equals 0xfffffffe, so the direct constructor
        // is used. For {}, mask0 stays -1 and the defaults path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // Every defaulted parameter was read, call the constructor directly.
            return Country.LocalisationKeys(name!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructorRef = this.constructorRef
                    ?: Country.LocalisationKeys::class.java.getDeclaredConstructor(
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask marks name as defaulted; the trailing null fills the marker parameter.
            return localConstructorRef.newInstance(name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Country.LocalisationKeys?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
