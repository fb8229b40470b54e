package co.mirafen.morning.model

import com.squareup.moshi.Json

/**
 * Firmware state of the machine: ota describes the available update, if any.
 */
data class CheckUpdates(
    @Json(name = "status") val status: FirmwareStatus,
    @Json(name = "allowOtaFromApp") val allowOtaFromApp: Boolean = false,
    @Json(name = "currentFirmwareVersion") val currentFirmwareVersion: String = "",
    @Json(name = "ota") val ota: Ota? = null
)
