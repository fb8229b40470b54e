/*
 * Lists where the confirm-reset screen can navigate: one local action to the thank-you screen, and
 * the landing graph's global actions, which are forwarded to LandingNavigationDirections.
 */
package co.mirafen.morning.ui.auth.password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R

class ConfirmResetPasswordFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections fits here because the route takes no arguments, so the action id
         * from R is its whole identity.
         */
        fun actionConfirmResetPasswordFragmentToThankYouFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_confirmResetPasswordFragment_to_thankYouFragment)

        /**
         * The flags default to false, and all four values pass to the landing-graph action
         * unchanged.
         */
        fun actionGlobalConfirmSignUpFragment(
            username: String,
            password: String,
            signUpByPass: Boolean = false,
            resendCode: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username, password,
            signUpByPass, resendCode)

        fun actionGlobalSignInFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignInFragment()

        fun actionGlobalSignUpFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignUpFragment()

        /**
         * Null names pass through as they are, and cancelable is false unless given.
         */
        fun actionGlobalEditProfileFragment(
            firstName: String?,
            lastName: String?,
            cancelable: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalEditProfileFragment(firstName, lastName,
            cancelable)

        fun actionGlobalAuthFragment(): NavDirections = LandingNavigationDirections.actionGlobalAuthFragment()

        fun actionGlobalChangeGeneratedPassword(): NavDirections = LandingNavigationDirections.actionGlobalChangeGeneratedPassword()
    }
}
