/*
 * Gives the navigation targets reachable from the scan result screen. Each companion function
 * forwards to the matching global action in MainNavigationDirections and returns its NavDirections
 * unchanged. The private constructor means the class is never instantiated, so callers use only
 * the companion functions.
 */
package co.mirafen.morning.ui.search

import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class ScanResultFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalRecipeFragment(): NavDirections =
        MainNavigationDirections.actionGlobalRecipeFragment()

    public fun actionGlobalBrewFragment(): NavDirections =
        MainNavigationDirections.actionGlobalBrewFragment()

    /**
     * cancelable defaults to false when the caller omits it.
     */
    public fun actionGlobalEditProfileFragment(
      firstName: String,
      lastName: String,
      cancelable: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(
        firstName,
        lastName,
        cancelable
    )

    public fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * Both the scan and search routes default isRecipeSearch to true when no value is passed.
     */
    public fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    public fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
