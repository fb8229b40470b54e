/*
 * Exposes the main navigation graph's global actions to the country chooser screen. Each companion
 * function passes its arguments unchanged to MainNavigationDirections and returns the
 * NavDirections it builds, ready for a NavController.
 */
package co.mirafen.morning.ui.home.profile.choose_country

import androidx.navigation.NavDirections

import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

/**
 * The private constructor leaves the companion functions as the only way in.
 */
public class ChooseCountryFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalRecipeFragment(): NavDirections =
        MainNavigationDirections.actionGlobalRecipeFragment()

    public fun actionGlobalBrewFragment(): NavDirections =
        MainNavigationDirections.actionGlobalBrewFragment()

    /**
     * Names may be null; cancelable defaults to false when the caller omits it.
     */
    public fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false,
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(firstName,
        lastName, cancelable)

    public fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * Both scan and search default to recipe search unless the caller passes false.
     */
    public fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    public fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
