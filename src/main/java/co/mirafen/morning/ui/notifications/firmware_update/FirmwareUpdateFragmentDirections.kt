/*
 * Non-instantiable holder whose companion routes to the global pairing action, passing the given
 * machine on through CoffeeMachineNavigationDirections.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class FirmwareUpdateFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
  }
}
