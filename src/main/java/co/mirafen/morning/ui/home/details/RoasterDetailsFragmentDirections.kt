/*
 * Offers the global navigation actions reachable from the roaster details screen by passing each
 * call on to MainNavigationDirections, so no action here adds a destination of its own. The scan
 * and search actions default isRecipeSearch to true, and the edit-profile action defaults
 * cancelable to false.
 */
package co.mirafen.morning.ui.home.details

import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class RoasterDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalBrewFragment(): NavDirections = MainNavigationDirections.actionGlobalBrewFragment()

    fun actionGlobalRecipeFragment(): NavDirections = MainNavigationDirections.actionGlobalRecipeFragment()

    fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)

    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    fun actionGlobalEditProfileFragment(
      firstName: String,
      lastName: String,
      cancelable: Boolean = false
    ): NavDirections =
        MainNavigationDirections.actionGlobalEditProfileFragment(firstName, lastName, cancelable)
  }
}
