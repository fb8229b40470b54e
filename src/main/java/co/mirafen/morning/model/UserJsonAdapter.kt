/*
 * Converts User to and from a JSON object with Moshi. It keeps one local variable per field while
 * the reader walks the keys, and builds the User only after the closing brace. Each key is matched
 * by its position in a fixed options table, and its value is decoded by one of five shared
 * delegate adapters chosen by the field's type. Only username and receiveNotification are
 * enforced, and the other seven fields become null whether their key is absent or holds JSON null.
 */
package co.mirafen.morning.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Indices 0 to 8 here must stay aligned with the when branches in fromJson, because inserting
     * a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("avatarUrl", "firstName", "identityId", "lastName", "username",
            "country", "receiveNotification", "orderHistory", "shopCart")

    /**
     * Shared by all four nullable string fields: avatarUrl, firstName, identityId and lastName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "username")

    private val nullableCountryAdapter: JsonAdapter<Country?> =
        moshi.adapter(Country::class.java, emptySet(), "country")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "receiveNotification")

    /**
     * Used for both orderHistory and shopCart.
     */
    private val nullableShopLinkAdapter: JsonAdapter<ShopLink?> =
        moshi.adapter(ShopLink::class.java, emptySet(), "orderHistory")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var avatarUrl: String? = null
        var firstName: String? = null
        var identityId: String? = null
        var lastName: String? = null
        var username: String? = null
        var country: Country? = null
        // Boxed so that null can mean the key was never seen, which is distinct from a JSON false.
        var receiveNotification: Boolean? = null
        var orderHistory: ShopLink? = null
        var shopCart: ShopLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> identityId = nullableStringAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                // JSON null for username or receiveNotification throws immediately, while the
                // nullable fields simply store null. A duplicate key keeps the last value read.
                4 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                "username", reader)
                5 -> country = nullableCountryAdapter.fromJson(reader)
                6 -> receiveNotification = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("receiveNotification", "receiveNotification", reader)
                7 -> orderHistory = nullableShopLinkAdapter.fromJson(reader)
                8 -> shopCart = nullableShopLinkAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are detected only here, after endObject, so the whole object is
        // consumed before the exception. For example, {"receiveNotification":true} is read fully
        // and then fails on username.
        return User(
            avatarUrl = avatarUrl,
            firstName = firstName,
            identityId = identityId,
            lastName = lastName,
            username = username ?: throw Util.missingProperty("username", "username", reader),
            country = country,
            receiveNotification = receiveNotification ?: throw
            Util.missingProperty("receiveNotification", "receiveNotification", reader),
            orderHistory = orderHistory,
            shopCart = shopCart
        )
    }

    /**
     * Writes all nine keys in declaration order, and null values are passed straight to the
     * nullable delegates.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("identityId")
        nullableStringAdapter.toJson(writer, value_.identityId)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("country")
        nullableCountryAdapter.toJson(writer, value_.country)
        writer.name("receiveNotification")
        booleanAdapter.toJson(writer, value_.receiveNotification)
        writer.name("orderHistory")
        nullableShopLinkAdapter.toJson(writer, value_.orderHistory)
        writer.name("shopCart")
        nullableShopLinkAdapter.toJson(writer, value_.shopCart)
        writer.endObject()
    }
}
