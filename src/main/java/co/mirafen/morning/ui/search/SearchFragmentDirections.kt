/*
 * Gives the search screen the app's global navigation actions by passing each call unchanged to
 * MainNavigationDirections, with the same arguments. The private constructor leaves the companion
 * functions as the only way in.
 */
package co.mirafen.morning.ui.search

import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class SearchFragmentDirections private constructor() {
  companion object {
    fun actionGlobalRecipeFragment(): NavDirections =
        MainNavigationDirections.actionGlobalRecipeFragment()

    fun actionGlobalBrewFragment(): NavDirections =
        MainNavigationDirections.actionGlobalBrewFragment()

    /**
     * When a caller passes only the two names, cancelable is false.
     */
    fun actionGlobalEditProfileFragment(
      firstName: String,
      lastName: String,
      cancelable: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(firstName,
        lastName, cancelable)

    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * Both search-related actions default isRecipeSearch to true, the same default that
     * SearchFragmentArgs uses.
     */
    fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
