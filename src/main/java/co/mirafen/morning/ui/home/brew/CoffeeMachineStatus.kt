/*
 * Lists the possible coffee machine states; only Ready carries data, which is the machine and the
 * user's id.
 */
package co.mirafen.morning.ui.home.brew

import co.mirafen.morning.model.CoffeeMachine

sealed class CoffeeMachineStatus {
    object NotOnline : CoffeeMachineStatus()
    data class Ready(val coffeeMachine: CoffeeMachine, val userId: String) : CoffeeMachineStatus()
    object Busy : CoffeeMachineStatus()
    object NotAvailable : CoffeeMachineStatus()
    object WaterLimitations : CoffeeMachineStatus()
}
