/*
 * Builds the NavDirections objects for the app's global navigation actions. Each companion factory
 * returns either a plain ActionOnlyNavDirections with no arguments or a private data class that
 * holds the arguments. When navigation runs, it reads actionId and the arguments getter. That
 * getter packs the held values into a new Bundle under fixed string keys, which the destination
 * must read back by the same names.
 */
package co.mirafen.morning

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MainNavigationDirections private constructor() {
  companion object {
    /**
     * The action carries no arguments, so the destination receives an empty bundle.
     */
    fun actionGlobalRecipeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_recipeFragment)

    fun actionGlobalBrewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_brewFragment)

    /**
     * Null names are stored as null strings, and cancelable defaults to false.
     */
    fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false
    ): NavDirections = ActionGlobalEditProfileFragment(firstName, lastName, cancelable)

    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
        ActionGlobalPairingNavigation(coffeeMachine)

    fun actionGlobalToScanNavigation(isRecipeSearch: Boolean = true): NavDirections =
        ActionGlobalToScanNavigation(isRecipeSearch)

    fun actionGlobalToSearchNavigation(isRecipeSearch: Boolean = true): NavDirections =
        ActionGlobalToSearchNavigation(isRecipeSearch)
  }

  private data class ActionGlobalEditProfileFragment(
    val firstName: String?,
    val lastName: String?,
    val cancelable: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_editProfileFragment

    /**
     * A fresh Bundle is built on every read, so later changes to one returned bundle do not affect
     * the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }

  private data class ActionGlobalPairingNavigation(
    val coffeeMachine: CoffeeMachine?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_pairing_navigation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the CoffeeMachine class rather than the value, so a null coffeeMachine
        // still takes a branch and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This has the same shape and key as the search action below and differs only in actionId, so
   * both default isRecipeSearch to true.
   */
  private data class ActionGlobalToScanNavigation(
    val isRecipeSearch: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_scan_navigation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isRecipeSearch", this.isRecipeSearch)
        return result
      }
  }

  private data class ActionGlobalToSearchNavigation(
    val isRecipeSearch: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_search_navigation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isRecipeSearch", this.isRecipeSearch)
        return result
      }
  }
}
