/*
 * Exposes only the global pairing action for the reset screen, forwarding the given machine to the
 * shared navigation graph's directions.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class MachineResetFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine):
        NavDirections = CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
  }
}
