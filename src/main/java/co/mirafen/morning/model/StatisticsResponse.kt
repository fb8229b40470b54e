/*
 * Models a statistics reply whose consumptions object carries daily, weekly and monthly integer
 * counts.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatisticsResponse(
    @Json(name = "consumptions")
    val consumption : Consumption
) : Serializable{
    /**
     * All three counts are required non-null Ints with no defaults.
     */
    @JsonClass(generateAdapter = true)
    data class Consumption(
        @Json(name = "daily")
        val daily: Int,
        @Json(name = "weekly")
        val weekly: Int,
        @Json(name = "monthly")
        val monthly: Int
    ) : Serializable
}
