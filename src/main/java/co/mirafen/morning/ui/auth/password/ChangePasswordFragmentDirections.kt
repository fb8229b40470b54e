/*
 * Gives the change-password screen the same set of global actions, each returning whatever
 * LandingNavigationDirections builds for the matching action, with the same parameters and
 * defaults. Nothing is stored, and the private constructor keeps callers on the companion
 * functions.
 */
package co.mirafen.morning.ui.auth.password

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections

class ChangePasswordFragmentDirections private constructor() {
    companion object {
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
         * firstName and lastName may be null and pass through as they are, and cancelable is false
         * when left out.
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
