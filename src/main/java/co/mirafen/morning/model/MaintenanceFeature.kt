/*
 * Holds a Serializable maintenance flag and an optional URL, both defaulted.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

data class MaintenanceFeature(
	@Json(name = "enabled")
	val enabled: Boolean = false,
	@Json(name = "url")
	val url: String? = null
) : Serializable
