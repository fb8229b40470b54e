/*
 * Converts RecipeCoffee.User objects to and from JSON objects with the keys name and logoUrl.
 * fromJson reads the object and clears one mask bit per known key. It then builds the User
 * directly if both keys appeared, or otherwise through the reflected Kotlin defaults constructor,
 * which is cached in constructorRef. toJson always writes both keys and refuses a null value.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecipeCoffee_UserJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCoffee.User>() {
    /**
     * Cases 0 and 1 in fromJson rely on this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(),
    "name")
    @Volatile
    private var constructorRef: Constructor<RecipeCoffee.User>? = null

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter").append('(').append("RecipeCoffee.User").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RecipeCoffee.User {
        var name: String? = null
        var logoUrl: String? = null
        // Bit 0 tracks name and bit 1 tracks logoUrl. A bit that stays set marks a missing key.
        // For example, reading only logoUrl leaves 0xfffffffe.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1, and both their name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still counts as present, so it overrides any default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both keys were read.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters present - invoke the constructor directly
            RecipeCoffee.User(
                name = name,
                logoUrl = logoUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecipeCoffee.User> =
                constructorRef ?:
                RecipeCoffee.User::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The still-set bits of mask tell the constructor which parameters take their declared
            // defaults. The final null fills the marker slot.
            localConstructor.newInstance(
                name,
                logoUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCoffee.User?) {
        // Callers that need null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }
}
