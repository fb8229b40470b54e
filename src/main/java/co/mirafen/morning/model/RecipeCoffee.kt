/*
 * Describes a coffee recipe as read from JSON through Moshi's generated adapters, with nested
 * roaster, user and store records. Absent keys fall back to the constructor defaults. Every nested
 * type also implements Serializable, which Java serialization of a recipe needs for its non-null
 * nested fields.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only isFavorite is a var, so it can change in place, while other fields change only through
 * copy.
 */
@JsonClass(generateAdapter = true)
data class RecipeCoffee(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "type")
    val type: Recipe.Type = Recipe.Type.UNKNOWN,
    @Json(name = "ownerType")
    val ownerType: Recipe.OwnerType = Recipe.OwnerType.UNKNOWN,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "isFavorite")
    var isFavorite: Boolean = false,
    @Json(name = "isModifiable")
    val isModifiable: Boolean = false,
    @Json(name = "isNew")
    val isNew: Boolean = false,
    @Json(name = "syncedToMachine")
    val syncedToMachine: Boolean? = null,
    @Json(name = "temperature")
    val temperature: Int = 0,
    @Json(name = "massOutput")
    val massOutput: Int = 0,
    @Json(name = "waterOutput")
    val waterOutput: Int = 0,
    @Json(name = "pressureProfile")
    val pressureProfile: PressureProfile? = null,
    @Json(name = "bloomDuration")
    val bloomDuration: Int? = null,
    @Json(name = "capsule")
    val capsule: Capsule? = null,
    @Json(name = "roaster")
    val roaster: Roaster? = null,
    @Json(name = "user")
    val user: User? = null,
    @Json(name = "productStore")
    val productStore: ProductStore? = null
) : Serializable {

    /**
     * An absent name gives an empty string, but an explicit JSON null gives null, so callers must
     * handle both.
     */
    @JsonClass(generateAdapter = true)
    data class Roaster(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "name")
        val name: String? = "",
        @Json(name = "logoUrl")
        val logoUrl: String? = ""
    ) : Serializable

    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "name")
        val name: String? = "",
        @Json(name = "logoUrl")
        val logoUrl: String? = ""
    ) : Serializable

    /**
     * Unlike the other types, neither field has a default, so Kotlin callers must pass both.
     */
    @JsonClass(generateAdapter = true)
    data class ProductStore(
        @Json(name = "warehouseId")
        val warehouseId: Long?,
        @Json(name = "shopifyProductId")
        val shopifyProductId: Long?
    ) : Serializable
}
