/*
 * Builds the navigation actions available from the maintenance screen: a global pairing action
 * forwarded to the shared graph's directions, and two argument-free actions to the cleansing and
 * descaling flows. The private constructor leaves only the companion functions for use.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine

class MachineMaintenanceFragmentDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine):
        NavDirections = CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    fun actionMachineMaintenanceFragmentToCleansingFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_machineMaintenanceFragment_to_cleansingFlowFragment)

    fun actionMachineMaintenanceFragmentToDescalingFlowFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_machineMaintenanceFragment_to_descalingFlowFragment)
  }
}
