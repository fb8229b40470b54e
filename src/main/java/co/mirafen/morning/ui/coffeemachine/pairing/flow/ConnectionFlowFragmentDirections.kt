/*
 * Lets this screen trigger the pairing graph's global action to the machine type chooser by
 * delegating to PairingNavigationDirections with the optional coffee machine.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow

import androidx.navigation.NavDirections
import co.mirafen.morning.PairingNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class ConnectionFlowFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalChooseMachineType(coffeeMachine: CoffeeMachine?): NavDirections =
        PairingNavigationDirections.actionGlobalChooseMachineType(coffeeMachine)
  }
}
