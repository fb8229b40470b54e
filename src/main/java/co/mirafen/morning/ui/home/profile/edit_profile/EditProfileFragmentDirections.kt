/*
 * Exposes the landing navigation graph's global actions to the edit-profile screen. Each function
 * passes its arguments straight to LandingNavigationDirections and returns the NavDirections it
 * builds.
 */
package co.mirafen.morning.ui.home.profile.edit_profile

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections

public class EditProfileFragmentDirections private constructor() {
  public companion object {
    /**
     * signUpByPass and resendCode default to false, so callers need only supply the credentials.
     */
    public fun actionGlobalConfirmSignUpFragment(
      username: String,
      password: String,
      signUpByPass: Boolean = false,
      resendCode: Boolean = false,
    ): NavDirections = LandingNavigationDirections.actionGlobalConfirmSignUpFragment(username,
        password, signUpByPass, resendCode)

    public fun actionGlobalSignInFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignInFragment()

    public fun actionGlobalSignUpFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalSignUpFragment()

    /**
     * cancelable defaults to false, the same default EditProfileFragmentArgs uses when the key is
     * missing.
     */
    public fun actionGlobalEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false,
    ): NavDirections = LandingNavigationDirections.actionGlobalEditProfileFragment(firstName,
        lastName, cancelable)

    public fun actionGlobalAuthFragment(): NavDirections =
        LandingNavigationDirections.actionGlobalAuthFragment()

    public fun actionGlobalChangeGeneratedPassword(): NavDirections =
        LandingNavigationDirections.actionGlobalChangeGeneratedPassword()
  }
}
