/*
 * Fetches one page of the machine's recent recipes, catching any exception from the call and
 * returning it as a failed Result.
 */
package co.mirafen.morning.data.usecase.recipe.recent

import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.model.RecipeType
import javax.inject.Inject

class GetRecentRecipeListFromMachineUseCase
    @Inject
    constructor(
        private val machineResource: MachineResource,
    ) {
        suspend fun perform(
            pageSize: Int,
            from: String?,
        ): Result<List<RecipeType>> =
            kotlin.runCatching {
                // Both paging arguments are forwarded unchanged, including a null from.
                machineResource.listMachineRecentRecipes(pageSize, from)
            }
    }
