/*
 * Removes recipes from the machine by dropping their ids from the list and resending the rest as a
 * reorder, so removed recipes appear in neither list of the payload.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe

import co.mirafen.morning.data.usecase.recipe.RecipeSaveToMachineUseCaseResult
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RecipeMachineRemoveUseCase @Inject constructor(
    private val myRecipeUpdateOrderUseCase: MyRecipeUpdateOrderUseCase
) {
    suspend fun perform(recipesIdsToRemove: List<Int>, recipes: List<Recipe>): Result<RecipeSaveToMachineUseCaseResult> {
        try {
            val updatedRecipes: List<Recipe> = recipes.filter { !recipesIdsToRemove.contains(it.id) }
            // getOrThrow rethrows a failed reorder so the catch below wraps it again.
            val useCaseResult = myRecipeUpdateOrderUseCase
                .perform(updatedRecipes)
                .getOrThrow()
            return Result.success(useCaseResult)
        } catch (error: Throwable) {
            return Result.failure(error)
        }
    }
}
