package co.mirafen.morning.model

import com.squareup.moshi.Json

/**
 * The number of unread notifications, shown as the badge on the bell.
 */
data class CheckCounter(
    @Json(name = "counter") val counter: Int = 0
)
