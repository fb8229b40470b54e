package co.mirafen.morning.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A country as the API lists it. Parcelable for the filter options that carry it, Serializable for
 * the User and Filter that hold it.
 */
@Parcelize
data class Country(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String,
    @Json(name = "localisationKeys") val localisationKeys: LocalisationKeys?
) : Parcelable, Serializable {

    /**
     * Read by the generated Country_LocalisationKeysJsonAdapter; name is the Lokalise key of the
     * country's name.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LocalisationKeys(
        @Json(name = "name") val name: String = ""
    ) : Parcelable, Serializable
}
