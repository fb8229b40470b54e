package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * RecipeType pairs a [Recipe] with its raw type, owner type and date strings.
 */
@JsonClass(generateAdapter = true)
data class RecipeType(@Json(name = "type") val type: String = "",
                      @Json(name = "ownerType") val ownerType: String = "",
                      @Json(name = "date") val date: String = "",
                      @Json(name = "recipe") var recipe: Recipe)
