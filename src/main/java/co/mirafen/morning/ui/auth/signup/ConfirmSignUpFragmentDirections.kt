/*
 * Turns each route out of the confirm sign-up screen into a NavDirections value. The only route
 * local to this screen goes to edit profile. It is a private data class that holds its own action
 * id and builds a fresh Bundle of first name, last name and the cancelable flag each time
 * arguments is read. The other functions pass their arguments to the global actions in
 * LandingNavigationDirections.
 */
package co.mirafen.morning.ui.auth.signup

import android.os.Bundle

import androidx.navigation.NavDirections

import co.mirafen.morning.LandingNavigationDirections
import co.mirafen.morning.R

class ConfirmSignUpFragmentDirections private constructor() {
  /**
   * The class is private, so callers get it only as a NavDirections from the companion factory.
   * Since it is a data class, two instances with equal arguments compare equal.
   */
  private data class ActionConfirmSignUpFragmentToEditProfileFragment(
    public val firstName: String?,
    public val lastName: String?,
    public val cancelable: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_confirmSignUpFragment_to_editProfileFragment

    /**
     * A null name is stored as a null string, so its key is still present in the Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }

  public companion object {
    public fun actionConfirmSignUpFragmentToEditProfileFragment(
      firstName: String?,
      lastName: String?,
      cancelable: Boolean = false,
    ): NavDirections = ActionConfirmSignUpFragmentToEditProfileFragment(firstName, lastName,
        cancelable)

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
     * Takes the same arguments as the local edit-profile action but resolves to the global action
     * in LandingNavigationDirections, not this screen's own action id.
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
