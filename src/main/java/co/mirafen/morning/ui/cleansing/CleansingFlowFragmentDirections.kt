/*
 * Gives this screen a local name for the global pairing action, passing the coffee machine
 * straight to CoffeeMachineNavigationDirections; the class cannot be instantiated.
 */
package co.mirafen.morning.ui.cleansing

import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class CleansingFlowFragmentDirections private constructor() {
    companion object {

        fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
            CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
    }
}
