/*
 * Builds navigation targets for the onboarding reset-password screen. Its one local action, to the
 * confirm-reset screen, is a private data class that packs the username into a Bundle under
 * "username", the same key ConfirmResetPasswordFragmentArgs reads back. The other functions
 * forward to LandingNavigationDirections.
 */
package co.mirafen.morning.ui.auth.password

import android.os.Bundle

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R

class OnboardResetPasswordFragmentDirections private constructor() {
    /**
     * As a data class it compares equal for equal usernames, and it stays private, so callers see
     * only the NavDirections type returned by the companion factory.
     */
    private data class ActionResetPasswordFragmentToConfirmResetPasswordFragment(
        val username: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_resetPasswordFragment_to_confirmResetPasswordFragment
        /**
         * A new Bundle is built on each access, so changes a caller makes to one returned bundle
         * never show up in later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("username", this.username)
                return result
            }
    }

    companion object {
        /**
         * This is the only way to create the private action, and it returns it typed as
         * NavDirections.
         */
        fun actionResetPasswordFragmentToConfirmResetPasswordFragment(username: String):
            NavDirections = ActionResetPasswordFragmentToConfirmResetPasswordFragment(username)

        fun actionGlobalConfirmSignUpFragment(
            username: String,
            password: String,
            signUpByPass: Boolean = false,
            resendCode: Boolean = false
        ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username, password,
            signUpByPass, resendCode)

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
