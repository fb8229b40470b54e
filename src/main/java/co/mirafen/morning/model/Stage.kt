/*
 * Serializable holder for a stage's id, output and pressure, each defaulting to 0 when omitted.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Stage(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "output")
    var output: Int = 0,
    @Json(name = "pressure")
    var pressure: Int = 0
) : Serializable
