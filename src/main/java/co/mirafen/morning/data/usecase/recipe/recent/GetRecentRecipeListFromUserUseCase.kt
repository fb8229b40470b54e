/*
 * Fetches one page of the user's recent recipes from UserResource, returning a failed Result
 * instead of throwing when the call raises an exception.
 */
package co.mirafen.morning.data.usecase.recipe.recent

import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.model.RecipeType
import javax.inject.Inject

class GetRecentRecipeListFromUserUseCase
    @Inject
    constructor(
        private val userResource: UserResource,
    ) {
        suspend fun perform(
            pageSize: Int,
            from: String?,
        ): Result<List<RecipeType>> =
            kotlin.runCatching {
                userResource.listUserRecentRecipes(pageSize, from)
            }
    }
