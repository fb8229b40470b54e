/*
 * Turns each route out of the sign-in screen into a NavDirections value that navigation can act
 * on. The reset-password route is built here from its action id. Every other function passes its
 * arguments straight to the matching global action in LandingNavigationDirections. None of them
 * navigate or keep state.
 */
package co.mirafen.morning.ui.auth.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R

/**
 * The constructor is private, so the class is never instantiated and callers use only the
 * companion functions.
 */
class SignInFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, so the reset-password screen receives an empty argument set.
     */
    fun actionSignInFragmentToResetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signInFragment_to_resetPasswordFragment)

    /**
     * Both flags default to false, which matches what ConfirmSignUpFragmentArgs assumes when those
     * keys are absent.
     */
    fun actionGlobalConfirmSignUpFragment(
        username: String,
        password: String,
        signUpByPass: Boolean = false,
        resendCode: Boolean = false
    ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username,
        password, signUpByPass, resendCode)

    fun actionGlobalSignInFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignInFragment()

    fun actionGlobalSignUpFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignUpFragment()

    /**
     * The names may be null and are passed on unchanged.
     */
    fun actionGlobalEditProfileFragment(
        firstName: String?,
        lastName: String?,
        cancelable: Boolean = false
    ): NavDirections =
        LandingNavigationDirections.actionGlobalEditProfileFragment(firstName, lastName, cancelable)

    fun actionGlobalAuthFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalAuthFragment()

    fun actionGlobalChangeGeneratedPassword(): NavDirections =
        LandingNavigationDirections.actionGlobalChangeGeneratedPassword()
  }
}
