/*
 * Models a brewing recipe read from JSON through Moshi's generated adapter and derives typed views
 * from it. The recipe's type decides which one wrapper (coffee, tea or drip bag) can be built, and
 * the other two give null. Cup size comes from massOutput compared with a fixed limit. Owner name
 * falls back from roaster to user to an empty string. The var fields let callers edit name,
 * favorite and brew settings in place.
 */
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
    // Parses modifiedDate again on each read with a new formatter in the default time zone. A null
    // value, or text that does not match the pattern, gives null instead of throwing.
    val lastModifiedDate: Date?
        get() = if (modifiedDate == null) null else runCatching {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                modifiedDate)
        }.getOrNull()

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

    // Each size holds the string resource id of its display label.
    enum class CupSize(val nameResId: Int) {
        LONG(R.string.cup_long),
        SHORT(R.string.cup_short)
    }

    // Reads straight from assignedToMachineMemory, so changing that field changes this value.
    val isRecipeInMachine: Boolean get() = assignedToMachineMemory
}

/**
 * Inclusive upper bound of massOutput for a SHORT cup; only cupSize reads it.
 */
private const val RECIPE_MASS_OUTPUT_SHORT_MAX = 60

/**
 * Is the recipe part of a fixed set coming from the machine.
 */
val Recipe.isMachineRecipe: Boolean
    get() = ownerType == Recipe.OwnerType.MACHINE_RECIPE

/**
 * Convenience wrapper to get the recipe as a coffee one.
 */
val Recipe.recipeCoffee: RecipeCoffee?
    get() = if (type == Recipe.Type.COFFEE_RECIPE) {
        // Copies the shared fields plus the coffee-only ones (pressure profile, bloom, capsule,
        // roaster); brewTime, rinse and pre-infusion flags are not passed.
        RecipeCoffee(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, pressureProfile, bloomDuration, capsule,
            roaster
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe as a tea one.
 */
val Recipe.recipeTea: RecipeTea?
    get() = if (type == Recipe.Type.TEA_RECIPE) {
        // The tea copy takes brewTime and isRinseCycle instead of the coffee-only fields.
        RecipeTea(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, brewTime, isRinseCycle
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe as a drip bag one.
 */
val Recipe.recipeDripBag: RecipeDripBag?
    get() = if (type == Recipe.Type.DRIP_BAG_RECIPE) {
        // The drip-bag copy takes brewTime and isPreInfusion instead of the rinse flag.
        RecipeDripBag(
            id, type, ownerType, name, isFavorite, isModifiable, isNew, syncedToMachine,
            temperature, massOutput, waterOutput, brewTime, isPreInfusion
        )
    } else {
        null
    }

/**
 * Convenience wrapper to get the recipe cup size.
 */
val Recipe.cupSize: Recipe.CupSize
    get() = if (massOutput <= RECIPE_MASS_OUTPUT_SHORT_MAX) {
        // For example, a massOutput of 60 gives SHORT and 61 gives LONG; zero and negative values
        // also give SHORT.
        Recipe.CupSize.SHORT
    } else {
        Recipe.CupSize.LONG
    }

/**
 * Convenience wrapper to get the recipe owner name.
 */
val Recipe.ownerName: String
    get() = when {
        // The roaster's name wins even when a user is also set; the smart cast works because
        // roaster and user are vals.
        roaster?.name != null -> roaster.name
        user?.name != null -> user.name
        else -> ""
    }

/**
 * Function forms of cupSize and ownerName, as some callers call them.
 */
@JvmName("cupSizeOf")
fun Recipe.getCupSize(): Recipe.CupSize = cupSize

/**
 * The JvmName annotations are needed because the property getters already compile to getCupSize
 * and getOwnerName with the same JVM signatures, which would clash.
 */
@JvmName("ownerNameOf")
fun Recipe.getOwnerName(): String = ownerName
