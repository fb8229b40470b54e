/*
 * Deletes a machine by id through the network resource, turning any thrown exception into a failed
 * Result.
 */
package co.mirafen.morning.data.usecase.machine

import co.mirafen.morning.data.network.MachineResource
import javax.inject.Inject

class MachineDeleteUseCase @Inject constructor(
    private val machineResource: MachineResource
) {
    suspend fun perform(machineId: String): Result<Unit> = runCatching {
        machineResource.deleteMachine(machineId)
    }
}
