/*
 * Converts RecipeCoffee.Roaster objects to and from JSON objects with the keys id, name and
 * logoUrl. Reading walks the object once and records in a bitmask which known keys appeared. If
 * all three appeared, it calls the normal constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it looks up by reflection and caches in constructorRef. Writing emits all
 * three keys in a fixed order.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeCoffee_RoasterJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCoffee.Roaster>() {
    /**
     * selectName returns the index of a key in this list, so cases 0, 1 and 2 in fromJson must
     * stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "logoUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
    "id")
    /**
     * name and logoUrl share this adapter, and a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(),
    "name")
    @Volatile
    private var constructorRef: Constructor<RecipeCoffee.Roaster>? = null

    override fun toString(): String {
        // A capacity of 42 is the exact length of the returned text.
        return buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("RecipeCoffee.Roaster").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RecipeCoffee.Roaster {
        var id: Int = 0
        var name: String? = null
        var logoUrl: String? = null
        // The mask starts with every bit set. Each known key clears its own bit: bit 0 for id, bit
        // 1 for name, bit 2 for logoUrl. A bit that is still set therefore means the key was
        // absent. For example, reading only name gives 0xfffffffd.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id raises an exception that names the field, because id is a
                    // non-null Int.
                    id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null still clears the bit. The null is then passed on
                    // instead of the parameter's default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, which means id, name and logoUrl were all
        // read.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters present - invoke the constructor directly
            RecipeCoffee.Roaster(
                id = id,
                name = name,
                logoUrl = logoUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecipeCoffee.Roaster> =
                constructorRef ?:
                RecipeCoffee.Roaster::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The defaults constructor uses the declared default for each parameter whose bit is
            // still set in mask. The value passed for that parameter is ignored, so id's 0 does
            // not matter when id was absent.
            localConstructor.newInstance(
                id,
                name,
                logoUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCoffee.Roaster?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }
}
