/*
 * Gives the thank-you screen the app's global navigation actions by passing each call, with its
 * arguments, unchanged to LandingNavigationDirections.
 */
package co.mirafen.morning.ui.auth.password

import androidx.navigation.NavDirections
import co.mirafen.morning.LandingNavigationDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class ThankYouFragmentDirections private constructor() {
  companion object {
    /**
     * signUpByPass and resendCode default to false, so callers pass only the username and password
     * unless they need either flag.
     */
    public fun actionGlobalConfirmSignUpFragment(
      username: String,
      password: String,
      signUpByPass: Boolean = false,
      resendCode: Boolean = false,
    ): NavDirections =
        LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username, password,
            signUpByPass, resendCode)

    public fun actionGlobalSignInFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignInFragment()

    public fun actionGlobalSignUpFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignUpFragment()

    /**
     * firstName and lastName may be null, and cancelable defaults to false; all three are
     * forwarded as given.
     */
    public fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false,
    ): NavDirections =
        LandingNavigationDirections.actionGlobalEditProfileFragment(firstName, lastName,
            cancelable)

    public fun actionGlobalAuthFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalAuthFragment()

    public fun actionGlobalChangeGeneratedPassword(): NavDirections =
        LandingNavigationDirections.actionGlobalChangeGeneratedPassword()
  }
}
