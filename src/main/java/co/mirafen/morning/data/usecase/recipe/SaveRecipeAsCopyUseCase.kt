/*
 * Creates a new coffee recipe on the server from an existing one, converted with toCoffeeRecipe,
 * and returns the created RecipeType in a Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.ui.home.recipe.toCoffeeRecipe
import javax.inject.Inject

class SaveRecipeAsCopyUseCase @Inject constructor(
    private val recipeResource: RecipeResource,
) {
    suspend fun perform(recipe : Recipe): Result<RecipeType> =
        runCatching {
            // Unlike the update call, no recipe id is passed here, only the converted payload.
            recipeResource. createCoffeeRecipe(
                payload = recipe.toCoffeeRecipe(),
            )
        }
}
