/*
 * Provides the navigation targets reachable from the notifications screen. The firmware-update
 * action is a private NavDirections that packs its CoffeeMachine into a Bundle under the key
 * "coffeeMachine". The global actions delegate to MainNavigationDirections with their arguments
 * passed through. Callers get NavDirections only through the companion functions, since the
 * constructor is private.
 */
package co.mirafen.morning.ui.notifications

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import co.mirafen.morning.MainNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine

import java.io.Serializable

class NotificationsFragmentDirections private constructor() {
    private data class ActionNotificationsFragmentToFirmwareUpdateFragment(
        val coffeeMachine: CoffeeMachine
    ) : NavDirections {
        /**
         * The navigation action id that this direction resolves to.
         */
        override val actionId: Int = R.id.action_notificationsFragment_to_firmwareUpdateFragment

        /**
         * A fresh Bundle is built on each read. CoffeeMachine is stored as Parcelable if that type
         * allows it, otherwise as Serializable, and otherwise this read throws
         * UnsupportedOperationException.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
                    result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
                    result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable)
                } else {
                    throw UnsupportedOperationException(CoffeeMachine::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionNotificationsFragmentToFirmwareUpdateFragment(coffeeMachine: CoffeeMachine):
                NavDirections = ActionNotificationsFragmentToFirmwareUpdateFragment(coffeeMachine)

        fun actionGlobalRecipeFragment(): NavDirections =
            MainNavigationDirections.actionGlobalRecipeFragment()

        fun actionGlobalBrewFragment(): NavDirections =
            MainNavigationDirections.actionGlobalBrewFragment()

        /**
         * cancelable defaults to false when the caller leaves it out.
         */
        fun actionGlobalEditProfileFragment(
            firstName: String?,
            lastName: String?,
            cancelable: Boolean = false
        ): NavDirections = MainNavigationDirections.actionGlobalEditProfileFragment(firstName,
                lastName, cancelable)

        fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
            MainNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)

        /**
         * isRecipeSearch defaults to true for both the scan and the search navigation.
         */
        fun actionGlobalToScanNavigation(
            isRecipeSearch: Boolean = true
        ): NavDirections = MainNavigationDirections.actionGlobalToScanNavigation(isRecipeSearch)

        fun actionGlobalToSearchNavigation(
            isRecipeSearch: Boolean = true
        ): NavDirections = MainNavigationDirections.actionGlobalToSearchNavigation(isRecipeSearch)
    }
}
