/*
 * Loads one page of favourite recipes through UserResource, unwraps each entry to its recipe, and
 * returns any exception as a failed Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class RecipeListGetFromFavouritesUseCase @Inject constructor(
    private val userResource: UserResource
) {

    suspend fun perform(pageSize: Int, from: Int): Result<List<Recipe>> =
        try {
            // pageSize and from are passed through unchanged, and an empty page gives a successful
            // empty list.
            Result.success(userResource.listOfFavoriteUserRecipesV2(pageSize, from).map { it.recipe })
        } catch (t: Throwable) {
            Result.failure(t)
        }
}
