/*
 * Holds the one active coffee machine in a StateFlow that starts as null, exposes it read-only,
 * and derives the water bypass flag from its configuration.
 */
package co.mirafen.morning.service

import co.mirafen.morning.model.CoffeeMachine
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class CoffeeMachineManagerImpl @Inject constructor() : CoffeeMachineManager {

    private val _machineStateFlow = MutableStateFlow<CoffeeMachine?>(null)
    override val machineState: StateFlow<CoffeeMachine?>
        get() = _machineStateFlow.asStateFlow()

    override fun setActiveCoffeeMachine(machine: CoffeeMachine?) {
        _machineStateFlow.value = machine
    }

    override fun isWaterBypassEnabled(): Boolean =
        _machineStateFlow.value?.let {
            it.configurations?.features?.brewingRecipesWithWaterBypass?.enabled ?: false
        } ?: true
}
