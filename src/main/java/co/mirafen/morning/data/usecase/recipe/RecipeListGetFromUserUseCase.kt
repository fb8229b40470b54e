/*
 * Fetches one page of user recipes from RecipeResource with the shared RECIPES_DEFAULT_FIELDS
 * list, returning the recipes or the thrown exception as a Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RecipeListGetFromUserUseCase @Inject constructor(
    private val recipeResource: RecipeResource
) {

    suspend fun perform(pageSize: Int, from: Int): Result<List<Recipe>> {
        return try {
            Result.success(
                recipeResource.listOfUserRecipes(
                    fields = RECIPES_DEFAULT_FIELDS,
                    pagesize = pageSize,
                    from = from
                ).map {
                    // Each returned entry is unwrapped to its recipe property, so callers get a
                    // plain list of Recipe.
                    it.recipe
                }
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

}
