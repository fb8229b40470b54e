/*
 * Moshi-mapped record: version, comments and createdDate stay raw strings, and localisationKeys
 * defaults to null when not given.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json

data class Ota(
    @Json(name = "version") val version: String,
    @Json(name = "comments") val comments: String,
    @Json(name = "createdDate") val createdDate: String,
    @Json(name = "localisationKeys") val localisationKeys: LocalisationKeys? = null,
)
