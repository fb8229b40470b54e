/*
 * Describes a coffee machine as parsed from JSON by Moshi, with nested enums for its type, water
 * level and status. Every property has a default, so a missing key yields a usable object, and
 * Serializable lets the whole object be written with Java serialization.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this adapter at build time; a missing key falls back to the declared default,
 * and the JSON key "limeScale" fills the property waterLimeScale.
 */
@JsonClass(generateAdapter = true)
data class CoffeeMachine(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "firmwareVersion") val firmwareVersion: String? = null,
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "online") val online: Boolean = false,
    @Json(name = "type") val type: MachineType = MachineType.COFFEE,
    @Json(name = "subType") val subType: MachineSubtype = MachineSubtype.STANDARD,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "photo") val photo: String? = null,
    @Json(name = "configurations") val configurations: Configurations? = null,
    @Json(name = "recipeSlots") val recipeSlots: Int = 0,
    @Json(name = "status") val status: Status = Status.NOT_AVAILABLE,
    @Json(name = "waterLevel") val waterLevel: WaterLevel = WaterLevel.LOW,
    @Json(name = "limeScale") val waterLimeScale: Int = 0,
    @Json(name = "energySaveTimeOut") val energySaveTimeOut: Int? = 0,
    @Json(name = "mac") val mac: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "firmware") val firmware: Firmware? = null
) : Serializable {

    /**
     * Moshi matches JSON strings to these constants by exact name, so an unmatched string fails
     * parsing.
     */
    enum class MachineType {
        COFFEE,
        STEAMER,
        ALL
    }

    /**
     * LOW is the default when the key is absent, not NOT_AVAILABLE.
     */
    enum class WaterLevel {
        LOW,
        NORMAL,
        NOT_AVAILABLE
    }

    /**
     * Status defaults to NOT_AVAILABLE when the key is absent.
     */
    enum class Status {
        MAINTENANCE,
        POWER_OFF,
        ECO,
        LOCKED,
        IDLE,
        FAULT,
        BREWING,
        WATER,
        MAINTAIN,
        OTA,
        SCALE,
        SETTING,
        QUERYING,
        NOT_AVAILABLE,
        SYNC_RECIPE,
        PURGE,
        WIFI_SETUP,
        SCALE_RATE,
        FACTORY_RESETTING
    }
}
