/*
 * Deletes a user recipe on the server and returns Unit in a Result, or the thrown exception as a
 * failure.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RemoveRecipeUseCase @Inject constructor(
    private val recipeResource: RecipeResource,
) {
    suspend fun perform(recipe : Recipe): Result<Unit> =
        runCatching {
            // Only the recipe's id is sent.
            recipeResource.deleteUserRecipe(
                recipeId = recipe.id,
            )
        }
}
