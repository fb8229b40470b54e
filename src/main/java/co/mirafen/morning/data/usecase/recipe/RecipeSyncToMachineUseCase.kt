/*
 * Asks the server to sync one recipe to the machine and puts the recipe the server returns in
 * place of the old one in the caller's list.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RecipeSyncToMachineUseCase @Inject constructor(
    private val recipeResource: RecipeResource,
) {
    suspend fun perform(
        recipeId: Int,
        recipes: List<Recipe>,
    ): Result<List<Recipe>> = runCatching {
        val syncedRecipe = recipeResource.syncMachineRecipe(
            recipeId = recipeId,
        ).recipe
        // Every entry whose id matches is replaced by the server's copy. An id not in the list
        // returns it unchanged, even though the sync call still ran.
        recipes.map { originalRecipe ->
            if (originalRecipe.id == recipeId) {
                syncedRecipe
            } else {
                originalRecipe
            }
        }
    }
}
