/*
 * Builds the NavDirections for each navigation the scan screen can start. Only the first method
 * builds its own action, from a resource id with no arguments. Every other method forwards to
 * MainNavigationDirections, so those global actions and their argument defaults live in one place
 * but can still be called from here. The private constructor leaves the companion object as the
 * only entry point.
 */
package co.mirafen.morning.ui.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine

class ScanFragmentDirections private constructor() {
  companion object {
    fun actionScanFragmentToScanResultFragmentNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scanFragment_to_scanResultFragmentNavigation)

    fun actionGlobalRecipeFragment(): NavDirections = MainNavigationDirections.actionGlobalRecipeFragment()

    fun actionGlobalBrewFragment(): NavDirections = MainNavigationDirections.actionGlobalBrewFragment()

    fun actionGlobalEditProfileFragment(
      firstName: String,
      lastName: String,
      cancelable: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(firstName, lastName, cancelable)

    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * The default of true matches the one ScanFragmentArgs applies when the key is missing.
     */
    fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
