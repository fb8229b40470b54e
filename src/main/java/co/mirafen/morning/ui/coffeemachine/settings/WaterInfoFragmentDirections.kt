/*
 * Exposes the global pairing action for the water info screen by handing the CoffeeMachine
 * straight to CoffeeMachineNavigationDirections; the private constructor blocks instances.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class WaterInfoFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
  }
}
