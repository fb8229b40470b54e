/*
 * Carries the edit-profile screen's navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the keys firstName, lastName and cancelable. Missing keys fall back to
 * the constructor's defaults: empty names and cancelable false. Because the names are nullable, a
 * present key holding null stays null.
 */
package co.mirafen.morning.ui.home.profile.edit_profile

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class EditProfileFragmentArgs(
  public val firstName: String? = "",
  public val lastName: String? = "",
  public val cancelable: Boolean = false,
) : NavArgs {
  /**
   * The keys here must match the ones fromBundle reads back.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("firstName", this.firstName)
    result.putString("lastName", this.lastName)
    result.putBoolean("cancelable", this.cancelable)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("firstName", this.firstName)
    result.set("lastName", this.lastName)
    result.set("cancelable", this.cancelable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
      bundle.setClassLoader(EditProfileFragmentArgs::class.java.getClassLoader())
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        __firstName = ""
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        __lastName = ""
      }
      val __cancelable : Boolean
      if (bundle.containsKey("cancelable")) {
        // A Boolean stored in a Bundle cannot be null, so no null check is needed on this path.
        __cancelable = bundle.getBoolean("cancelable")
      } else {
        __cancelable = false
      }
      return EditProfileFragmentArgs(__firstName, __lastName, __cancelable)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditProfileFragmentArgs {
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        __firstName = savedStateHandle["firstName"]
      } else {
        __firstName = ""
      }
      val __lastName : String?
      if (savedStateHandle.contains("lastName")) {
        __lastName = savedStateHandle["lastName"]
      } else {
        __lastName = ""
      }
      // The type is nullable so the value can be checked before it reaches the non-null
      // constructor parameter.
      val __cancelable : Boolean?
      if (savedStateHandle.contains("cancelable")) {
        __cancelable = savedStateHandle["cancelable"]
        // A stored null for cancelable is rejected rather than silently becoming false.
        if (__cancelable == null) {
          throw IllegalArgumentException("Argument \"cancelable\" of type boolean does not support null values")
        }
      } else {
        __cancelable = false
      }
      return EditProfileFragmentArgs(__firstName, __lastName, __cancelable)
    }
  }
}
