/*
 * Holds the confirm-reset screen's single required username argument and converts it to and from a
 * Bundle or a SavedStateHandle under the same "username" key. Both from factories throw
 * IllegalArgumentException when the key is missing or holds null, so every instance they build has
 * a non-null username.
 */
package co.mirafen.morning.ui.auth.password

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ConfirmResetPasswordFragmentArgs(
  val username: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("username", this.username)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("username", this.username)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmResetPasswordFragmentArgs {

      // Sets this class's loader on the bundle before any value is read, so the bundle unparcels
      // its contents with that loader.
      bundle.setClassLoader(ConfirmResetPasswordFragmentArgs::class.java.classLoader)
      val __username : String?
      if (bundle.containsKey("username")) {
        __username = bundle.getString("username")
        // A key that is present but null fails with its own message, separate from the missing-key
        // case.
        if (__username == null) {
          throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
      }
      return ConfirmResetPasswordFragmentArgs(__username)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConfirmResetPasswordFragmentArgs {

      val __username : String?
      if (savedStateHandle.contains("username")) {
        // The value is read through the handle's untyped getter, so anything stored under
        // "username" is taken as a nullable String here.
        __username = savedStateHandle["username"]
        if (__username == null) {
          throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
      }
      return ConfirmResetPasswordFragmentArgs(__username)
    }
  }
}
