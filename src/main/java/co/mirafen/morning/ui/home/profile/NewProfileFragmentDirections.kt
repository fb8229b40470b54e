/*
 * Produces NavDirections for the routes out of the profile screen. The private constructor leaves
 * the companion as the only entry point. One factory packs first name, last name and a cancelable
 * flag into a Bundle for the edit-profile action, and two factories return actions with no
 * arguments. The rest forward unchanged to MainNavigationDirections, so global routes keep a
 * single definition.
 */
package co.mirafen.morning.ui.home.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine

class NewProfileFragmentDirections private constructor() {
  /**
   * Kept private so callers see it only as the NavDirections the factory returns. Because it is a
   * data class, two instances with the same names and flag are equal.
   */
  private data class ActionProfileFragmentToEditProfileFragment(
    public val firstName: String?,
    public val lastName: String?,
    public val cancelable: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileFragment_to_editProfileFragment

    /**
     * Builds a fresh Bundle on every read. Its keys must match the argument names the destination
     * expects, and a null name is stored as a null string.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }

  public companion object {
    public fun actionProfileFragmentToEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false
    ): NavDirections = ActionProfileFragmentToEditProfileFragment(firstName, lastName, cancelable)

    public fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_changePasswordFragment)

    public fun actionProfileFragmentToChooseCountryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_chooseCountryFragment)

    /**
     * Global actions are forwarded so that this screen reuses the shared action IDs rather than
     * declaring its own.
     */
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

    public fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    public fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    public fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
