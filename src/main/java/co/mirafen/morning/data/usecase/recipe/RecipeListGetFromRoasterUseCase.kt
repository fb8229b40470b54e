/*
 * Fetches one page of a roaster's recipes from RecipeResource, requesting only the fields in
 * RECIPES_DEFAULT_FIELDS, and unwraps each entry to its recipe inside a Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

/**
 * This top-level constant is also read by RecipeListGetFromUserUseCase, so changing it changes
 * both requests.
 */
const val RECIPES_DEFAULT_FIELDS = "name"

class RecipeListGetFromRoasterUseCase @Inject constructor(
    private val recipeResource: RecipeResource
) {

    suspend fun perform(roasterId: Int, pageSize: Int, from: Int): Result<List<Recipe>> {
        return try {
            Result.success(
                recipeResource.listOfRoasterRecipes(
                    id = roasterId,
                    fields = RECIPES_DEFAULT_FIELDS,
                    pagesize = pageSize,
                    from = from
                ).map {
                    it.recipe
                }
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

}
