/*
 * JSON model with one nullable "comments" string and no default value.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json

data class LocalisationKeys(
    @Json(name = "comments")
    val comments: String?
)
