/*
 * Converts Roaster to and from JSON with Moshi, sending each field through a per-type adapter
 * built once in the constructor. fromJson accepts names in any order and matches them by index
 * against options. It records in a bitmask which defaulted fields were seen, then calls either the
 * primary constructor or a cached reflective defaults constructor. toJson writes every field back
 * in declaration order.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes [Roaster] as JSON.
 */
class RoasterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Roaster>() {
  /**
   * selectName returns the position in this list, so its order must match both the when branches
   * in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "about", "url",
      "city", "country", "logoUrl", "featured", "featuredOrder", "coverUrl", "recipeCount",
      "localisationKeys")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "featured")

  /**
   * javaObjectType asks for the boxed Integer, so this adapter can return null where intAdapter
   * cannot.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "featuredOrder")

  private val nullableLocalisationKeysAdapter: JsonAdapter<Roaster.LocalisationKeys?> =
      moshi.adapter<Roaster.LocalisationKeys?>(Roaster.LocalisationKeys::class.java, emptySet(),
      "localisationKeys")

  @Volatile
  @Suppress("VisibleForTests")
  private var constructorRef: Constructor<Roaster>? = null

  override fun toString(): String {
    // 29 is the exact length of GeneratedJsonAdapter(Roaster).
    return buildString(29) {
        append("GeneratedJsonAdapter(").append("Roaster").append(')') }
  }

  @Suppress("VisibleForTests")
  override fun fromJson(reader: JsonReader): Roaster {
    var name0: String? = null
    // id0, featured0 and recipeCount0 start non-null because they fill primitive slots in the
    // reflective call, which cannot take null; the constructor ignores them while their mask bit
    // is still set.
    var id0: Int? = 0
    // All bits set means every defaulted field is still missing; each branch clears the bit at its
    // parameter index, from id at 0x1 to localisationKeys at 0x800.
    var mask0 = -1
    var about0: String? = null
    var url0: String? = null
    var city0: String? = null
    var country0: String? = null
    var logoUrl0: String? = null
    var featured0: Boolean? = false
    var featuredOrder0: Int? = null
    var coverUrl0: String? = null
    var recipeCount0: Int? = 0
    var localisationKeys0: Roaster.LocalisationKeys? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null field throws here rather than falling back to the
          // default.
          id0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x1)
        }
        1 -> {
          name0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x2)
        }
        2 -> {
          about0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("about",
              "about", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x4)
        }
        3 -> {
          url0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
              "url", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x8)
        }
        4 -> {
          city0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
              "city", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x10)
        }
        5 -> {
          // country has no default, so it takes no bit in the mask
          country0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }
        6 -> {
          logoUrl0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl",
              "logoUrl", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x40)
        }
        7 -> {
          featured0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
              "featured", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x80)
        }
        8 -> {
          // An explicit null is accepted and still clears the bit, so the parsed null replaces the
          // default.
          featuredOrder0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x100)
        }
        9 -> {
          coverUrl0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "coverUrl", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x200)
        }
        10 -> {
          recipeCount0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
              "recipeCount", reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x400)
        }
        11 -> {
          localisationKeys0 = nullableLocalisationKeysAdapter.fromJson(reader)
          mask0 = mask0 and (0xffffffff.toInt() xor 0x800)
        }
      }
    }
    reader.endObject()

    // 0xfdf is bits 0 to 11 without country's 0x20. For example, if all twelve fields arrive,
    // mask0 equals the inverse of 0xfdf and this branch runs; if name is missing, 0x2 stays set
    // and the reflective path runs.
    if (mask0 == (0xffffffff.toInt() xor 0xfdf)) {
      // Every parameter with a default was present, so the primary constructor can be used.
      return Roaster(id0!!, name0!!, about0!!, url0!!, city0!!, country0 ?:
          throw Util.missingProperty("country", "country",
          reader), logoUrl0!!, featured0!!, featuredOrder0, coverUrl0!!, recipeCount0!!,
          localisationKeys0)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Roaster> = this.constructorRef ?:
          Roaster::class.java.getDeclaredConstructor(Int::class.java,
              String::class.java,  String::class.java, String::class.java, String::class.java, String::class.java,  String::class.java, Boolean::class.java,  Int::class.javaObjectType, String::class.java, Int::class.java, Roaster.LocalisationKeys::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Kotlin substitutes the declared default for each parameter whose bit in mask0 is still
      // set; the trailing null fills the marker slot. A missing country throws before the call.
      return localConstructor.newInstance(id0, name0, about0, url0, city0, country0 ?:
          throw Util.missingProperty("country", "country", reader), logoUrl0, featured0,
          featuredOrder0, coverUrl0, recipeCount0, localisationKeys0, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Roaster?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null featuredOrder or localisationKeys appear in the output only if the writer is set to
    // serialize nulls.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("about")
    stringAdapter.toJson(writer, value_.about)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("logoUrl")
    stringAdapter.toJson(writer, value_.logoUrl)
    writer.name("featured")
    booleanAdapter.toJson(writer, value_.featured)
    writer.name("featuredOrder")
    nullableIntAdapter.toJson(writer, value_.featuredOrder)
    writer.name("coverUrl")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("recipeCount")
    intAdapter.toJson(writer, value_.recipeCount)
    writer.name("localisationKeys")
    nullableLocalisationKeysAdapter.toJson(writer, value_.localisationKeys)
    writer.endObject()
  }
}
