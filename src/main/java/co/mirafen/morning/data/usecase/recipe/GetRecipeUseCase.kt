/*
 * Fetches one recipe by id from RoasterResource and returns only its nested recipe, with any
 * exception returned as a failed Result.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.RoasterResource
import co.mirafen.morning.model.Recipe
import javax.inject.Inject

class GetRecipeUseCase @Inject constructor(
    private val roasterResource: RoasterResource
) {

    suspend fun perform(recipeId: Int): Result<Recipe> {
        return try {
            Result.success(roasterResource.getRecipeById(recipeId).recipe)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

}
