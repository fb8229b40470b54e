/*
 * Sends the given recipe ids to the machine endpoint and returns the reply in a Result. A thrown
 * exception becomes a failed Result rather than propagating.
 */
package co.mirafen.morning.data.usecase.recipe

import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.model.api.response.SaveToMachineResponse
import javax.inject.Inject

class RecipeMachineAddUseCase @Inject constructor(
    private val machineResource: MachineResource,
) {
    suspend fun perform(recipeIdsToAdd : List<Int>): Result<SaveToMachineResponse> =
        runCatching {
            // The whole list goes in one call, so one failure fails the whole batch.
            machineResource.addRecipesToMachine(recipeIdsToAdd)
        }
}
