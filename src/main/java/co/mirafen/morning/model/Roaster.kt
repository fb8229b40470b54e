/*
 * Defines the roaster record that Moshi reads from and writes to JSON, with a nested set of
 * per-field localisation keys. Three extension functions pass each key to localise, together with
 * the plain field value. The key is null when the roaster carries no localisationKeys.
 */
package co.mirafen.morning.model

import android.content.Context
import co.mirafen.morning.util.localise
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property except country has a default, so JSON may omit it; a missing country makes
 * parsing throw.
 */
@JsonClass(generateAdapter = true)
data class Roaster(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "about") val about: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "city") val city: String = "",
    @Json(name = "country") val country: String,
    @Json(name = "logoUrl") val logoUrl: String = "",
    @Json(name = "featured") val featured: Boolean = false,
    @Json(name = "featuredOrder") val featuredOrder: Int? = null,
    @Json(name = "coverUrl") val coverUrl: String = "",
    @Json(name = "recipeCount") val recipeCount: Int = 0,
    @Json(name = "localisationKeys") val localisationKeys: LocalisationKeys? = null
) : Serializable {
    /**
     * Each key pairs with the Roaster field of the same name; absent keys default to empty
     * strings, not null.
     */
    @JsonClass(generateAdapter = true)
    data class LocalisationKeys(
        @Json(name = "city") val city: String = "",
        @Json(name = "about") val about: String = "",
        @Json(name = "country") val country: String = ""
    ) : Serializable
}

fun Roaster.localisedCity(context: Context): String {
    return localise(context, localisationKeys?.city, city)
}

fun Roaster.localisedAbout(context: Context): String {
    return localise(context, localisationKeys?.about, about)
}

fun Roaster.localisedCountry(context: Context): String {
    return localise(context, localisationKeys?.country, country)
}
