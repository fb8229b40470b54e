/*
 * Sets one recipe's favourite flag on the server, then returns a copy of the caller's list with
 * that recipe updated, so the list can be refreshed without refetching it.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RecipeResource
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.api.payload.FavoritePayload
import javax.inject.Inject

class RecipeSetFavouriteUseCase @Inject constructor(
    private val recipeResource: RecipeResource,
) {
    suspend fun perform(
        recipeId: Int,
        isFavourite: Boolean,
        recipes: List<Recipe>,
    ): Result<List<Recipe>> = runCatching {
        recipeResource.updateUserFavoriteRecipeV2(
            recipeId = recipeId,
            payload = FavoritePayload(isFavourite = isFavourite),
        )
        // Runs only after the request returns, and a throw skips it. Every entry with that id is
        // changed, and an unmatched id leaves the list as it was. Example: ids [1,2,3] with
        // recipeId 2 and true gives 2 marked favourite.
        recipes.map { originalRecipe ->
            if (originalRecipe.id == recipeId) {
                originalRecipe.copy(isFavorite = isFavourite)
            } else {
                originalRecipe
            }
        }
    }
}
