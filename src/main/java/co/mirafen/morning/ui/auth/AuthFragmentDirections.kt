/*
 * Exposes the landing graph's global actions from the auth screen by forwarding each call
 * unchanged to LandingNavigationDirections. The private constructor leaves the companion object as
 * the only entry point, so the class is just a namespace of NavDirections factories.
 */
package co.mirafen.morning.ui.auth

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections

class AuthFragmentDirections private constructor() {
    companion object {
        /**
         * Both flags default to false, so a caller that passes only username and password gets the
         * plain confirm-sign-up route.
         */
        fun actionGlobalConfirmSignUpFragment(
            username: String,
            password: String,
            signUpByPass: Boolean = false,
            resendCode: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username,
            password, signUpByPass, resendCode)
        fun actionGlobalSignInFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignInFragment()
        fun actionGlobalSignUpFragment(): NavDirections = LandingNavigationDirections.actionGlobalSignUpFragment()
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
