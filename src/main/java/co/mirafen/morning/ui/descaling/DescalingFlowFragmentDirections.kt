/*
 * Exposes the global pairing action for the descaling screen by forwarding the CoffeeMachine to
 * CoffeeMachineNavigationDirections; the private constructor blocks instances.
 */
package co.mirafen.morning.ui.descaling

import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class DescalingFlowFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
  }
}
