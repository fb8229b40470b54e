/*
 * Deletes one machine recipe by id through the recipe resource, returning Unit on success and any
 * thrown error as a failed Result instead of propagating it.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe

import co.mirafen.morning.data.network.RecipeResource
import javax.inject.Inject

class RemoveFromMachineUseCase @Inject constructor(
    private val recipeResource: RecipeResource
) {
    suspend fun perform(recipeId: Int): Result<Unit> {
        return try {
            recipeResource.deleteMachineRecipe(recipeId)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }
}
