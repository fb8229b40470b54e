/*
 * Converts UserAvatar to and from a JSON object with Moshi. Each known key is matched by its index
 * in a fixed options table, and both string values go through one shared String adapter. When
 * reading, both keys must be present and non-null, or a Moshi exception is thrown.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAvatarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAvatar>() {
    /**
     * Order matters here: selectName returns 0 for username and 1 for avatarUrl, which must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "avatarUrl")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserAvatar").append(')')
    }

    override fun fromJson(reader: JsonReader): UserAvatar {
        var username: String? = null
        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null fails at once,
            // while an absent key fails only after the whole object has been read.
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                "username", reader)
                1 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarUrl",
                "avatarUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserAvatar(
            username = username ?: throw Util.missingProperty("username", "username", reader),
            avatarUrl = avatarUrl ?: throw Util.missingProperty("avatarUrl", "avatarUrl", reader)
        )
    }

    /**
     * Always writes both keys, in the fixed order username then avatarUrl.
     */
    override fun toJson(writer: JsonWriter, value_: UserAvatar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("avatarUrl")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }
}
