/*
 * Overwrites an existing coffee recipe on the server, addressed by the recipe's id, and returns
 * the server's RecipeType in a Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.ui.home.recipe.toCoffeeRecipe
import javax.inject.Inject

class  UpdateRecipeUseCase @Inject constructor(
    private val recipeResource: RecipeResource,
) {
    suspend fun perform(recipe : Recipe): Result<RecipeType> =
        runCatching {
            // The payload is built inside runCatching, so an exception from the conversion also
            // becomes a failed Result.
            recipeResource.updateCoffeeRecipe(
                recipeId = recipe.id,
                payload = recipe.toCoffeeRecipe()
            )
        }
}
