/*
 * Carries the one required CoffeeMachine navigation argument for the firmware update screen and
 * converts it to and from a Bundle or a SavedStateHandle under the key "coffeeMachine". The
 * to-methods choose Parcelable or Serializable by checking CoffeeMachine's class rather than the
 * instance, and they throw UnsupportedOperationException if it is neither. The from-methods throw
 * IllegalArgumentException when the key is absent or holds null, so a built instance always has a
 * machine.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

data class FirmwareUpdateFragmentArgs(
  val coffeeMachine: CoffeeMachine
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a machine class that implements both is stored as a
    // Parcelable.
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
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FirmwareUpdateFragmentArgs {
      // The class loader is set before reading so that a parcelled CoffeeMachine can be rebuilt
      // from the app's own classes.
      bundle.setClassLoader(FirmwareUpdateFragmentArgs::class.java.classLoader)
      val __coffeeMachine : CoffeeMachine?
      if (bundle.containsKey("coffeeMachine")) {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
            Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          // A stored value of another type fails this cast with ClassCastException.
          __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__coffeeMachine == null) {
          throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      return FirmwareUpdateFragmentArgs(__coffeeMachine)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FirmwareUpdateFragmentArgs {
      val __coffeeMachine : CoffeeMachine?
      if (savedStateHandle.contains("coffeeMachine")) {
        // Unlike fromBundle, this path skips the Parcelable/Serializable check and reads the value
        // as it was stored.
        __coffeeMachine = savedStateHandle["coffeeMachine"]
        if (__coffeeMachine == null) {
          throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      return FirmwareUpdateFragmentArgs(__coffeeMachine)
    }
  }
}
