/*
 * Holds the metadata attached to a notification, serialisable both through the generated Moshi
 * adapter and through Java serialisation. roaster and user may be null, both localisation groups
 * are required, and only id has a default, 0.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class NotificationMeta(

        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "roaster")
        val roaster: RecipeCoffee.Roaster?,
        @Json(name = "user")
        val user: RecipeCoffee.User?,
        @Json(name = "localisationKeys")
        val localisationKeys: LocalisationKeys,
        @Json(name = "localisationValues")
        val localisationValues: LocalisationValues
) : Serializable {

    /**
     * Pairs a title key with a message key.
     */
    @JsonClass(generateAdapter = true)
    data class LocalisationKeys(
            @Json(name = "title")
            val title: String,
            @Json(name = "message")
            val message: String
    ) : Serializable

    /**
     * Holds title and message strings as lists, kept apart from the keys in LocalisationKeys.
     */
    @JsonClass(generateAdapter = true)
    data class LocalisationValues(
            @Json(name = "title")
            val title: List<String>,
            @Json(name = "message")
            val message: List<String>
    ) : Serializable
}
