/*
 * Creates a coffee machine through the repository, then makes the returned machine the manager's
 * active one if it qualifies, and wraps any thrown error in a failed Result.
 */
package co.mirafen.morning.data.usecase.machine

import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.service.CoffeeMachineManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class MachineCreateUseCase @Inject constructor(
    private val machineRepository: MachineRepository,
    private val coffeeMachineManager: CoffeeMachineManager
) {
    suspend fun perform(machine: CoffeeMachine): Result<CoffeeMachine> = runCatching {
        // The first emitted value shadows the parameter, so the checks below use the stored
        // machine; a null emission throws and becomes a failure.
        val machine = machineRepository.createCoffeeMachine(machine).first()!!
        // DREAM machines are never made active here, even when flagged active.
        if (machine.active && machine.subType != MachineSubtype.DREAM)
            coffeeMachineManager.setActiveCoffeeMachine(machine)
        machine
    }
}
