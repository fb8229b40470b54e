/*
 * Serializable firmware details from JSON: the current version string and whether it is the
 * latest; both are required.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Firmware(
        @Json(name = "current")
        val current: String,
        @Json(name = "isLatest")
        val isLatest: Boolean
) : Serializable
