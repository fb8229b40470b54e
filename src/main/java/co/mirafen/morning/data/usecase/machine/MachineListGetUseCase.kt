/*
 * Fetches the user's machines over the network, hands the first active non-DREAM one to the
 * manager, and returns the full list or a failure.
 */
package co.mirafen.morning.data.usecase.machine

import co.mirafen.morning.data.network.MachineResource
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.service.CoffeeMachineManager
import javax.inject.Inject

class MachineListGetUseCase @Inject constructor(
    private val machineResource: MachineResource,
    private val coffeeMachineManager: CoffeeMachineManager
) {
    suspend fun perform(): Result<List<CoffeeMachine>> = runCatching {
        val list = machineResource.listUserCoffeeMachines()
        val activeAndNotDream =
            list.firstOrNull { it.active && it.subType != MachineSubtype.DREAM }
        // Called even when nothing qualifies, in which case it receives null.
        coffeeMachineManager.setActiveCoffeeMachine(activeAndNotDream)
        list
    }
}
