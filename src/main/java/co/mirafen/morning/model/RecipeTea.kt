package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Entity for a recipe.
 */
@JsonClass(generateAdapter = true)
data class RecipeTea(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "type") val type: Recipe.Type = Recipe.Type.UNKNOWN,
    @Json(name = "ownerType") val ownerType: Recipe.OwnerType = Recipe.OwnerType.UNKNOWN,
    @Json(name = "name") val name: String = "",
    @Json(name = "isFavorite") var isFavorite: Boolean = false,
    @Json(name = "isModifiable") val isModifiable: Boolean = false,
    @Json(name = "isNew") val isNew: Boolean = false,
    @Json(name = "syncedToMachine") val syncedToMachine: Boolean? = null,
    @Json(name = "temperature") val temperature: Int = 0,
    @Json(name = "massOutput") val massOutput: Int = 0,
    @Json(name = "waterOutput") val waterOutput: Int = 0,
    @Json(name = "brewTime") val brewTime: Int = 0,
    @Json(name = "isRinseCycle") val isRinseCycle: Boolean = false
)
