package co.mirafen.morning.model

import com.squareup.moshi.Json

/**
 * One promotional banner; its id builds the banner's shop link.
 */
data class Banner(
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: String
)
