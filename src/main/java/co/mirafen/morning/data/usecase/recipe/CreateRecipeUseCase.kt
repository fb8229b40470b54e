/*
 * Sends a new recipe to the server by converting it with toCoffeeRecipe and passing it to
 * RecipeResource, returning the server's RecipeType or the thrown exception as a Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.ui.home.recipe.toCoffeeRecipe
import javax.inject.Inject

class CreateRecipeUseCase @Inject constructor(
    private val recipeResource: RecipeResource
) {

    suspend fun perform(recipe: Recipe): Result<RecipeType> {
        return try {
            // The conversion runs inside the try, so an exception from toCoffeeRecipe also becomes
            // a failure.
            Result.success(recipe.toCoffeeRecipe().let { recipeResource.createCoffeeRecipe(it) })
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }
}
