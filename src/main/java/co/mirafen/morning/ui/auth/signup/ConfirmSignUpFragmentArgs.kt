/*
 * Holds the four arguments of the confirm sign-up screen and converts them to and from a Bundle or
 * a SavedStateHandle, using the same four string keys in both. toBundle and toSavedStateHandle
 * write every field. fromBundle and fromSavedStateHandle read the fields back: username and
 * password must be present and non-null, and a flag that is absent falls back to false. A missing
 * or null required value throws IllegalArgumentException, so no partly filled instance is ever
 * returned. Because the key names match on both sides, writing an instance with toBundle and
 * reading it with fromBundle gives back an equal instance.
 */
package co.mirafen.morning.ui.auth.signup

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * @throws IllegalArgumentException if some arguments are wrongly set
 */ public data class ConfirmSignUpFragmentArgs(
  public val username: String,
  public val password: String,
  public val signUpByPass: Boolean = false,
  public val resendCode: Boolean = false,
) : NavArgs {
  /**
   * Writes all four keys, including flags still at false, so fromBundle finds every key present.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("username", this.username)
    result.putString("password", this.password)
    result.putBoolean("signUpByPass", this.signUpByPass)
    result.putBoolean("resendCode", this.resendCode)
    return result
  }


  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can read the result back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("username", this.username)
    result.set("password", this.password)
    result.set("signUpByPass", this.signUpByPass)
    result.set("resendCode", this.resendCode)
    return result
  }

  public companion object {
    /**
     * @param bundle containing arguments
     * * @return A new instance of ConfirmSignUpFragmentArgs created from bundle
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConfirmSignUpFragmentArgs {
      // Sets the class loader before any value is read, so parcelled contents are resolved with
      // this class's loader.
      bundle.setClassLoader(ConfirmSignUpFragmentArgs::class.java.classLoader)
      val __username : String?
      if (bundle.containsKey("username")) {
        __username = bundle.getString("username")
        if (__username == null) {
          throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
      }
      val __password : String?
      if (bundle.containsKey("password")) {
        __password = bundle.getString("password")
        if (__password == null) {
          throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
      }
      val __signUpByPass : Boolean
      if (bundle.containsKey("signUpByPass")) {
        // A present key is read directly.
        __signUpByPass = bundle.getBoolean("signUpByPass")
      } else {
        // An absent flag takes the constructor's default. For example, a Bundle holding only
        // username and password gives signUpByPass = false and resendCode = false.
        __signUpByPass = false
      }
      val __resendCode : Boolean
      if (bundle.containsKey("resendCode")) {
        __resendCode = bundle.getBoolean("resendCode")
      } else {
        __resendCode = false
      }
      return ConfirmSignUpFragmentArgs(__username, __password, __signUpByPass, __resendCode)
    }

    /**
     * @param savedStateHandle SavedStateHandle containing arguments
     * * @return A new instance of ConfirmSignUpFragmentArgs created from SavedStateHandle
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmSignUpFragmentArgs {
      val __username : String?
      if (savedStateHandle.contains("username")) {
        // The type of the value read comes from the declared String? variable.
        __username = savedStateHandle["username"]
        if (__username == null) {
          throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
      }
      val __password : String?
      if (savedStateHandle.contains("password")) {
        __password = savedStateHandle["password"]
        if (__password == null) {
          throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
      }
      // Here the flags are read as nullable Booleans, so a key stored with a null value throws
      // instead of quietly becoming false.
      val __signUpByPass : Boolean?
      if (savedStateHandle.contains("signUpByPass")) {
        __signUpByPass = savedStateHandle["signUpByPass"]
        if (__signUpByPass == null) {
          throw IllegalArgumentException("Argument \"signUpByPass\" of type boolean does not support null values")
        }
      } else {
        __signUpByPass = false
      }
      val __resendCode : Boolean?
      if (savedStateHandle.contains("resendCode")) {
        __resendCode = savedStateHandle["resendCode"]
        if (__resendCode == null) {
          throw IllegalArgumentException("Argument \"resendCode\" of type boolean does not support null values")
        }
      } else {
        // The fallback to false when the key is missing is the same as in fromBundle.
        __resendCode = false
      }
      return ConfirmSignUpFragmentArgs(__username, __password, __signUpByPass, __resendCode)
    }
  }
}
