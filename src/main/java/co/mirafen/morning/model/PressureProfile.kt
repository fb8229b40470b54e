/*
 * Pressure profile mapped from JSON by Moshi; each field has a default that is used when its key
 * is absent, and it is Serializable.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PressureProfile(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") var name: String? = null,
    @Json(name = "active") var active: Boolean = false,
    @Json(name = "stageDtos") val stageDtos: List<Stage> = emptyList()
) : Serializable
