package co.mirafen.morning.service

import co.mirafen.morning.model.CoffeeMachine
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the currently active coffee machine. Null means none is active.
 */
interface CoffeeMachineManager {

    val machineState: StateFlow<CoffeeMachine?>

    fun setActiveCoffeeMachine(machine: CoffeeMachine?)

    /**
     * True when no machine is active; otherwise the machine's water bypass feature flag,
     * false if the machine doesn't report it.
     */
    fun isWaterBypassEnabled(): Boolean
}
