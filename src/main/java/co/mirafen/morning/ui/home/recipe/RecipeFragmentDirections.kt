/*
 * Builds the navigation directions for leaving the recipe screen. Actions without arguments wrap a
 * plain action id in action-only directions. The roaster action uses a private data class that
 * writes the roaster into a Bundle each time its arguments are read. Global actions forward
 * unchanged to the app-wide MainNavigationDirections object, so their ids and argument handling
 * live there.
 */
package co.mirafen.morning.ui.home.recipe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.Roaster
import java.io.Serializable

@Suppress("UNUSED")
class RecipeFragmentDirections private constructor() {

  /**
   * Being a data class, two instances compare equal when they hold equal roasters.
   */
  private data class ActionRecipeFragmentToRoasterDetailsFragment(val roaster: Roaster) : NavDirections {
    override val actionId: Int =
        R.id.action_recipeFragment_to_roasterDetailsFragment

    /**
     * The Bundle is rebuilt on every read. Parcelable is checked before Serializable, so a Roaster
     * implementing both is stored as Parcelable. A Roaster implementing neither throws here, when
     * the arguments are read, not when the directions are created.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Roaster::class.java)) {
        result.putParcelable("roaster", this.roaster as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Roaster::class.java)) {
        result.putSerializable("roaster", this.roaster as Serializable)
      } else {
        throw UnsupportedOperationException("${Roaster::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionRecipeFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeFragment_to_profileFragment)

    fun actionRecipeFragmentToRoasterDetailsFragment(roaster: Roaster): NavDirections =
        ActionRecipeFragmentToRoasterDetailsFragment(roaster)

    fun actionRecipeFragmentToCoffeeMachineNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeFragment_to_coffee_machine_navigation)

    fun actionRecipeFragmentToNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_recipeFragment_to_notificationsFragment)

    fun actionGlobalRecipeFragment(): NavDirections = MainNavigationDirections.actionGlobalRecipeFragment()

    fun actionGlobalBrewFragment(): NavDirections = MainNavigationDirections.actionGlobalBrewFragment()

    /**
     * Callers that pass only the names get a non-cancelable edit, because cancelable defaults to
     * false.
     */
    fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false
    ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(
        firstName,
        lastName,
        cancelable
    )

    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
        MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

    /**
     * From this screen, both scan and search default to recipe search.
     */
    fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

    fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
  }
}
