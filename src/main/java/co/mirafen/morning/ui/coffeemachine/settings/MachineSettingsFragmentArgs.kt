/*
 * Carries the one required CoffeeMachine argument for the machine settings screen and converts it
 * to and from the two containers navigation uses, a Bundle and a SavedStateHandle. When writing,
 * the code tries Parcelable first, then Serializable, and throws UnsupportedOperationException if
 * CoffeeMachine is neither. When reading, it requires the key to be present and the value to be
 * non-null, and throws IllegalArgumentException otherwise. Every method uses the exact key
 * "coffeeMachine", so a value written by toBundle or toSavedStateHandle is found by the matching
 * from method.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

data class MachineSettingsFragmentArgs(
  val coffeeMachine: CoffeeMachine
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the runtime object, so every call takes the
    // same branch. Parcelable wins when CoffeeMachine implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Serializable)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MachineSettingsFragmentArgs {
      // The class loader is set before any read so that the Bundle can locate the CoffeeMachine
      // class when it unpacks the stored value.
      bundle.setClassLoader(MachineSettingsFragmentArgs::class.java.getClassLoader())
      val __coffeeMachine : CoffeeMachine?
      if (bundle.containsKey("coffeeMachine")) {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
            Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          // A stored null passes this cast and is rejected just below. A value of another type
          // under the same key fails the cast with ClassCastException instead.
          __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
          if (__coffeeMachine == null) {
            throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      // This is reached only with a non-null value, which is what lets the nullable local be
      // passed to the non-null constructor parameter.
      return MachineSettingsFragmentArgs(__coffeeMachine)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MachineSettingsFragmentArgs {
      val __coffeeMachine : CoffeeMachine?
      if (savedStateHandle.contains("coffeeMachine")) {
        // Unlike fromBundle, there is no Parcelable or Serializable check here, because the handle
        // returns the stored object as it is.
        __coffeeMachine = savedStateHandle.get<CoffeeMachine?>("coffeeMachine")
        if (__coffeeMachine == null) {
          throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      return MachineSettingsFragmentArgs(__coffeeMachine)
    }
  }
}
