/*
 * Sends a machine's selected flag to the network resource by id, wrapping any thrown exception in
 * a failed Result.
 */
package co.mirafen.morning.data.usecase.machine

import co.mirafen.morning.data.network.MachineResource
import javax.inject.Inject

class MachineSetSelectUseCase @Inject constructor(
    private val machineResource: MachineResource
) {
    suspend fun perform(machineId: String, isSelected: Boolean): Result<Unit> = runCatching {
        machineResource.updateMachine(machineId, isSelected)
    }
}
