/*
 * Offers only global navigation actions from the reset-password screen. Each factory forwards its
 * arguments unchanged to MainNavigationDirections, and the private constructor leaves the
 * companion as the only way in.
 */
package co.mirafen.morning.ui.home.profile.change_password

import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.model.CoffeeMachine

class ResetPasswordFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalRecipeFragment(): NavDirections =
        MainNavigationDirections.actionGlobalRecipeFragment()

    public fun actionGlobalBrewFragment(): NavDirections =
        MainNavigationDirections.actionGlobalBrewFragment()

    public fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(firstName,
        lastName, cancelable)

    /**
     * A null coffee machine is passed through as is, with no check here.
     */
    public fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * Both search entry points default isRecipeSearch to true when the caller omits it.
     */
    public fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    public fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
