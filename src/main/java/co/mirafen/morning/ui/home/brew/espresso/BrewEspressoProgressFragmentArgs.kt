/*
 * Carries the two required navigation arguments, a CoffeeMachine and a user id, between a Bundle
 * or SavedStateHandle and a typed value. The to-methods write both values under the keys
 * "coffeeMachine" and "userId"; the companion's from-methods read the same keys back and reject
 * any key that is missing or holds null with IllegalArgumentException, so the keys in each pair of
 * methods must stay in step.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

data class BrewEspressoProgressFragmentArgs(
  val coffeeMachine: CoffeeMachine,
  val userId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The branch is chosen from the CoffeeMachine class, not from the instance: Parcelable wins
    // when both interfaces apply, Serializable is the fallback, and if neither applies every call
    // throws.
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("userId", this.userId)
    return result
  }

  /**
   * Uses the same keys and the same type check as toBundle, so fromSavedStateHandle can read back
   * what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Serializable)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("userId", this.userId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BrewEspressoProgressFragmentArgs {
      // The class loader is set before any read, so that a Parcelable or Serializable
      // CoffeeMachine can be resolved from this app's classes when the bundle is unpacked.
      bundle.classLoader = BrewEspressoProgressFragmentArgs::class.java.classLoader
      val __coffeeMachine : CoffeeMachine?
      if (bundle.containsKey("coffeeMachine")) {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
            Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          // The type check only decides whether to throw; the value itself comes from an untyped
          // get and a cast, so a value of some other type under this key fails with
          // ClassCastException.
          __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__coffeeMachine == null) {
          throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return BrewEspressoProgressFragmentArgs(__coffeeMachine, __userId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BrewEspressoProgressFragmentArgs {
      val __coffeeMachine : CoffeeMachine?
      if (savedStateHandle.contains("coffeeMachine")) {
        // No Parcelable or Serializable check here: whatever the handle holds under the key is
        // cast straight to CoffeeMachine.
        __coffeeMachine = savedStateHandle["coffeeMachine"]
        if (__coffeeMachine == null) {
          throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return BrewEspressoProgressFragmentArgs(__coffeeMachine, __userId)
    }
  }
}
