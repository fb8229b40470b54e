/*
 * Builds a reorder payload from a recipe list and sends it to the machine resource, and perform
 * reports the outcome as a Result instead of throwing.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe

import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.data.usecase.recipe.RecipeSaveToMachineUseCaseResult
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.api.payload.RecipeUpdateOrderPayload
import javax.inject.Inject

class MyRecipeUpdateOrderUseCase @Inject constructor(
    private val machineResource: MachineResource
) {
    suspend fun perform(recipes: List<Recipe>): Result<RecipeSaveToMachineUseCaseResult> {
        // Recipes in the machine are sent in their current order, the others as unused
        try {
            val machineRecipesIds: List<Int> = recipes
                .filter { it.isRecipeInMachine }
                .map { it.id }
            // The two filters are complementary and keep list order, so each recipe lands in
            // exactly one list: recipes 4 (in machine), 7, 9 (in machine) give [4, 9] and [7].
            val unusedRecipeIds = recipes
                .filter { !it.isRecipeInMachine }
                .map { it.id }
            val payload = RecipeUpdateOrderPayload(machineRecipesIds, unusedRecipeIds)
            machineResource.recipesUpdateOrder(payload)
            return Result.success(RecipeSaveToMachineUseCaseResult.Success)
        } catch (error: Throwable) {
            return Result.failure(error)
        }
    }
}
