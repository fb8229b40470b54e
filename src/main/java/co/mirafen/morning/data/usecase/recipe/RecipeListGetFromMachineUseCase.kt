/*
 * Lists the machine recipes from RecipeResource and unwraps each entry to its recipe. Unlike the
 * other list use cases here, it takes no paging arguments.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RecipeListGetFromMachineUseCase @Inject constructor(
    private val recipeResource: RecipeResource
) {

    suspend fun perform(): Result<List<Recipe>> {
        return try {
            Result.success(recipeResource.listOfMachineRecipes().map { it.recipe })
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

}
