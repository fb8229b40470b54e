/*
 * Serializable on/off flag for one feature, false when not given.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Feature(
        @Json(name = "enabled")
        val enabled: Boolean = false
) : Serializable
