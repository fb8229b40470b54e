package co.mirafen.morning.model

import co.mirafen.morning.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A recipe together with its brewing settings.
 */

@JsonClass(generateAdapter = true)
data class Recipe(
    @Json(name="id") val id: Int = 0,
    @Json(name="createdDate") val createdDate: String = "",
    @Json(name="type") val type: Type = Type.UNKNOWN,
    @Json(name="ownerType") val ownerType: OwnerType = OwnerType.UNKNOWN,
    @Json(name="name") var name: String = "",
    @Json(name="isFavorite") var isFavorite: Boolean = false,
    @Json(name="isDefault") val isDefault: Boolean = false,
    @Json(name="isModifiable") val isModifiable: Boolean = false,
    @Json(name="isNew") val isNew: Boolean = false,
    @Json(name="syncedToMachine") val syncedToMachine: Boolean? = null,
    @Json(name="temperature") var temperature: Int = 0,
    @Json(name="massOutput") var massOutput: Int = 0,
    @Json(name="waterOutput") var waterOutput: Int = 0,
    @Json(name="pressureProfile") var pressureProfile: PressureProfile?,
    @Json(name="bloomDuration") var bloomDuration: Int?,
    @Json(name="capsule") var capsule: Capsule?,
    @Json(name="roaster") val roaster: RecipeCoffee.Roaster?,
    @Json(name="user") val user: RecipeCoffee.User?,
    @Json(name="productStore") val productStore: RecipeCoffee.ProductStore? = null,
    @Json(name="brewTime") val brewTime: Int = 0,
    @Json(name="isRinseCycle") val isRinseCycle: Boolean = false,
    @Json(name="isPreInfusion") val isPreInfusion: Boolean = false,
    @Json(name="modifiedDate") val modifiedDate: String? = null,
    @Json(name="forSale") val forSale: Boolean = false,
    @Json(name="assignedToMachineMemory") var assignedToMachineMemory: Boolean = false,
    @Json(name="userId") var userId: String? = null
) : Serializable {
    // Null when modifiedDate is absent or does not start with the pattern; runCatching turns the
    // parse failure into null.
    val lastModifiedDate: Date?
        get() = if (modifiedDate == null) null else runCatching {
            // Fresh formatter on each read, as SimpleDateFormat is not thread-safe. The pattern
            // has no zone, so the time is read in the device's default zone, and any trailing text
            // such as fractional seconds is ignored.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                modifiedDate)
        }.getOrNull()

    // UNKNOWN is the value used when the JSON has no "type" key.
    enum class Type {
        COFFEE_RECIPE,
        DRIP_BAG_RECIPE,
        TEA_RECIPE,
        UNKNOWN
    }

    enum class OwnerType {
        USER_RECIPE,
        ROASTER_RECIPE,
        MACHINE_RECIPE,
        UNKNOWN
    }

    enum class CupSize(val nameResId: Int) {
        LONG(R.string.cup_long),
        SHORT(R.string.cup_short)
    }

    // Only assignedToMachineMemory counts here; syncedToMachine is not consulted.
    fun isRecipeInMachine(): Boolean = assignedToMachineMemory
}
