/*
 * Reads and writes Roaster.LocalisationKeys as a JSON object with the string fields city, about
 * and country. fromJson walks the object's keys and fills locals. It records in a bit mask which
 * keys arrived, then builds the value either directly or through a constructor found by reflection
 * that also takes the mask. toJson writes the three fields back in a fixed order. The only state
 * kept between calls is the cached constructor.
 */
package co.mirafen.morning.model

import co.mirafen.morning.model.Roaster.LocalisationKeys
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class Roaster_LocalisationKeysJsonAdapter(moshi: Moshi) : JsonAdapter<LocalisationKeys>() {

    private val options: JsonReader.Options = JsonReader.Options.of("city", "about", "country")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "city")

    @Volatile
    private var constructorRef: Constructor<LocalisationKeys>? = null

    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("Roaster.LocalisationKeys").append(')')
        }
    }

  override fun fromJson(reader: JsonReader): LocalisationKeys {
    var city: String? = null
    var about: String? = null
    var country: String? = null
    // Starts with every bit set. Reading city, about or country clears bit 0, 1 or 2, so a
    // repeated key overwrites the value without changing the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                "city", reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
            about = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("about",
                "about", reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
            country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                "country", reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals 0xfffffff8 only when all three keys were read. For example, JSON with just city and
    // about leaves mask0 at 0xfffffffc, so the reflective branch runs with country still null.
    if (mask0 == 0xfffffff8.toInt()) {
      return LocalisationKeys(city as String, about as String, country as String)
    } else {
      // The lookup happens once and is cached in the volatile field; concurrent first calls may
      // each look it up and store the same constructor.
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        localConstructorRef =
            LocalisationKeys::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(city, about, country, mask0, null)
    }
  }

    override fun toJson(writer: JsonWriter, value_: LocalisationKeys?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("about")
        stringAdapter.toJson(writer, value_.about)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }
}
