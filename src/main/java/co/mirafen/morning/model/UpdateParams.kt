/*
 * Request body with an action, an OTA version and a machine type; every field is required and none
 * is nullable.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateParams(
    @Json(name = "action") val action: String,
    @Json(name = "otaVersion") val otaVersion: String,
    @Json(name = "machineType") val machineType: CoffeeMachine.MachineType
)
