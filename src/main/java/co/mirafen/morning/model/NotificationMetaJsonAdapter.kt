/*
 * Converts NotificationMeta to and from JSON objects with Moshi, using one adapter per property
 * taken from the Moshi instance given to the constructor. fromJson accepts the keys in any order,
 * skips unknown ones, and tracks only whether id appeared, since id is the one property with a
 * default. When id was read the primary constructor is called directly; otherwise the reflective
 * default-argument constructor, cached in constructorRef after its first lookup, supplies id = 0.
 * toJson writes all five properties under the same names it reads.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class NotificationMetaJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationMeta>() {

    override fun toString(): String {
        // Capacity 38 equals the 21-character prefix, the 16-character class name and the closing
        // parenthesis.
        val _builder = StringBuilder(38)
        _builder.append("GeneratedJsonAdapter(").append("NotificationMeta").append(')')
        return _builder.toString()
    }

    /**
     * Cached synthetic constructor with the mask int and marker parameters; volatile so a cached
     * value is visible across threads, with at worst a repeated lookup on concurrent first use.
     */
    @Volatile private var constructorRef: Constructor<NotificationMeta>? = null

    /**
     * selectName returns these names' positions 0 to 4, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "roaster", "user",
            "localisationKeys", "localisationValues")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Roaster and user use nullable adapters, so a JSON null or a missing key leaves them null
     * without error.
     */
    private val nullableRoasterAdapter: JsonAdapter<RecipeCoffee.Roaster?> =
            moshi.adapter<RecipeCoffee.Roaster?>(RecipeCoffee.Roaster::class.java, emptySet(),
                    "roaster")

    private val nullableUserAdapter: JsonAdapter<RecipeCoffee.User?> =
            moshi.adapter<RecipeCoffee.User?>(RecipeCoffee.User::class.java, emptySet(), "user")

    private val localisationKeysAdapter: JsonAdapter<NotificationMeta.LocalisationKeys> =
            moshi.adapter<NotificationMeta.LocalisationKeys>(NotificationMeta.LocalisationKeys::class.java,
                    emptySet(), "localisationKeys")

    private val localisationValuesAdapter: JsonAdapter<NotificationMeta.LocalisationValues> =
            moshi.adapter<NotificationMeta.LocalisationValues>(NotificationMeta.LocalisationValues::class.java,
                    emptySet(), "localisationValues")

    override fun fromJson(reader: JsonReader): NotificationMeta {
        // id starts at 0 so the primitive int slot of the reflective call never receives null.
        var id: Int? = 0
        var roaster: RecipeCoffee.Roaster? = null
        var user: RecipeCoffee.User? = null
        var localisationKeys: NotificationMeta.LocalisationKeys? = null
        var localisationValues: NotificationMeta.LocalisationValues? = null
        // Only bit 1 is ever cleared, when id is read; all other bits stay set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A null is accepted for roaster and user; no mask bit and no check follow.
                    roaster = this.nullableRoasterAdapter.fromJson(reader)
                }
                2 -> {
                    user = this.nullableUserAdapter.fromJson(reader)
                }
                3 -> {
                    // The localisation groups have no defaults: an explicit null throws here, and
                    // an absent key throws after the loop.
                    localisationKeys = this.localisationKeysAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("localisationKeys", "localisationKeys", reader)
                }
                4 -> {
                    localisationValues = this.localisationValuesAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("localisationValues", "localisationValues", reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped along with their values so reading resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only the id bit was cleared, so id was present; with no id key mask stays -1
        // and the default-argument constructor is used.
        if (mask == -2) {
            // localisationKeys and localisationValues are checked in both branches, so a missing
            // one always raises a missing-property error naming its JSON key.
            return NotificationMeta(
                    id = id!!,
                    roaster = roaster,
                    user = user,
                    localisationKeys = localisationKeys ?: throw
                    Util.missingProperty("localisationKeys", "localisationKeys", reader),
                    localisationValues = localisationValues ?: throw
                    Util.missingProperty("localisationValues", "localisationValues", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            var localConstructor: Constructor<NotificationMeta>? = this.constructorRef
            @Suppress("UNCHECKED_CAST")
            val objectInstance: NotificationMeta
            if (localConstructor == null) {
                // Kotlin's default-argument constructor takes the normal parameters followed by
                // the mask and a marker; reflection finds it once and the result is cached.
                localConstructor = NotificationMeta::class.java.getDeclaredConstructor(
                        java.lang.Integer.TYPE,
                        RecipeCoffee.Roaster::class.java,
                        RecipeCoffee.User::class.java,
                        NotificationMeta.LocalisationKeys::class.java,
                        NotificationMeta.LocalisationValues::class.java,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // With mask -1, bit 0 is set, so the constructor uses id's declared default of 0; the
            // bits for the other parameters change nothing because only id has a default. The
            // final null fills the marker slot.
            objectInstance = localConstructor.newInstance(
                    id,
                    roaster,
                    user,
                    localisationKeys ?: throw Util.missingProperty("localisationKeys",
                            "localisationKeys", reader),
                    localisationValues ?: throw Util.missingProperty("localisationValues",
                            "localisationValues", reader),
                    mask,
                    null
            )
            return objectInstance
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationMeta?) {
        // Null values are rejected; nullSafe() is needed to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Every key is written in options order, including roaster and user when null, which are
        // passed to the nullable adapters rather than skipped.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("roaster")
        this.nullableRoasterAdapter.toJson(writer, value_.roaster)
        writer.name("user")
        this.nullableUserAdapter.toJson(writer, value_.user)
        writer.name("localisationKeys")
        this.localisationKeysAdapter.toJson(writer, value_.localisationKeys)
        writer.name("localisationValues")
        this.localisationValuesAdapter.toJson(writer, value_.localisationValues)
        writer.endObject()
    }
}
