/*
 * Exposes the sign-up screen's navigation actions by delegating each one to the matching global
 * action in LandingNavigationDirections, so callers receive the same NavDirections from either
 * class.
 */
package co.mirafen.morning.ui.auth.signup

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SignUpFragmentDirections private constructor() {
    companion object {
        /**
         * Both flags default to false, and all four arguments are forwarded in the same order.
         */
        fun actionGlobalConfirmSignUpFragment(
            username: String,
            password: String,
            signUpByPass: Boolean = false,
            resendCode: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(
            username, password, signUpByPass, resendCode
        )

        fun actionGlobalSignInFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignInFragment()
        fun actionGlobalSignUpFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignUpFragment()
        fun actionGlobalEditProfileFragment(
            firstName: String?,
            lastName: String?,
            cancelable: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalEditProfileFragment(
            firstName, lastName, cancelable
        )

        fun actionGlobalAuthFragment(): NavDirections = LandingNavigationDirections.actionGlobalAuthFragment()
        fun actionGlobalChangeGeneratedPassword(): NavDirections =
            LandingNavigationDirections.actionGlobalChangeGeneratedPassword()
    }
}
