/*
 * Builds the NavDirections for the global sign-in, sign-up, auth, confirm-sign-up, edit-profile
 * and change-generated-password actions. Actions without arguments use ActionOnlyNavDirections.
 * The two that carry data use private data classes, and each one's arguments getter copies every
 * field into a new Bundle under a key matching the field's name.
 */
package co.mirafen.morning

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LandingNavigationDirections private constructor() {
  companion object {
    /**
     * signUpByPass and resendCode default to false, so a plain call needs only the username and
     * password.
     */
    fun actionGlobalConfirmSignUpFragment(
        username: String,
        password: String,
        signUpByPass: Boolean = false,
        resendCode: Boolean = false
    ): NavDirections = ActionGlobalConfirmSignUpFragment(username, password, signUpByPass,
        resendCode)

    /**
     * ActionOnlyNavDirections holds only the action id and carries no arguments.
     */
    fun actionGlobalSignInFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_signInFragment)

    fun actionGlobalSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_signUpFragment)

    fun actionGlobalEditProfileFragment(
        firstName: String?,
        lastName: String?,
        cancelable: Boolean = false
    ): NavDirections = ActionGlobalEditProfileFragment(firstName, lastName, cancelable)

    fun actionGlobalAuthFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_authFragment)

    fun actionGlobalChangeGeneratedPassword(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_changeGeneratedPassword)
  }

  /**
   * As a data class, two instances with equal fields compare equal.
   */
  private data class ActionGlobalConfirmSignUpFragment(
      val username: String,
      val password: String,
      val signUpByPass: Boolean = false,
      val resendCode: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_confirmSignUpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("username", this.username)
        result.putString("password", this.password)
        // Both flags are always written, so the Bundle holds an explicit false when the defaults
        // are used.
        result.putBoolean("signUpByPass", this.signUpByPass)
        result.putBoolean("resendCode", this.resendCode)
        return result
      }
  }

  private data class ActionGlobalEditProfileFragment(
      val firstName: String?,
      val lastName: String?,
      val cancelable: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_editProfileFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Null names are stored under their keys as null values rather than left out.
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putBoolean("cancelable", this.cancelable)
        return result
      }
  }
}
