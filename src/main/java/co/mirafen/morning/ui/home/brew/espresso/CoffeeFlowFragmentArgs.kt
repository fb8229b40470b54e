/*
 * Holds the coffee flow screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "pressureProfile", "maxWeight" and "isBloom". toBundle pairs
 * with fromBundle and toSavedStateHandle pairs with fromSavedStateHandle, so a key renamed on one
 * side breaks the other. The readers throw IllegalArgumentException when the profile or weight is
 * absent or null, while isBloom falls back to false. The profile is written as Parcelable if its
 * class implements that interface, else as Serializable, and otherwise every method throws
 * UnsupportedOperationException.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.PressureProfile
import java.io.Serializable

data class CoffeeFlowFragmentArgs(
  val pressureProfile: PressureProfile,
  val maxWeight: Int,
  val isBloom: Boolean = false,
) : NavArgs {
  /**
   * For example, CoffeeFlowFragmentArgs(profile, 36) yields a bundle holding the profile,
   * maxWeight 36 and isBloom false.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable;
    // fromBundle's generic get reads back either form.
    if (Parcelable::class.java.isAssignableFrom(PressureProfile::class.java)) {
      result.putParcelable("pressureProfile", this.pressureProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PressureProfile::class.java)) {
      result.putSerializable("pressureProfile", this.pressureProfile as Serializable)
    } else {
      throw UnsupportedOperationException(PressureProfile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("maxWeight", this.maxWeight)
    result.putBoolean("isBloom", this.isBloom)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PressureProfile::class.java)) {
      result.set("pressureProfile", this.pressureProfile as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PressureProfile::class.java)) {
      result.set("pressureProfile", this.pressureProfile as Serializable)
    } else {
      throw UnsupportedOperationException(PressureProfile::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("maxWeight", this.maxWeight)
    result.set("isBloom", this.isBloom)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CoffeeFlowFragmentArgs {
      // The class loader is set before reading so the bundle can resolve the app's PressureProfile
      // class when it unparcels the stored value.
      bundle.setClassLoader(CoffeeFlowFragmentArgs::class.java.classLoader)
      val __pressureProfile : PressureProfile?
      if (bundle.containsKey("pressureProfile")) {
        if (Parcelable::class.java.isAssignableFrom(PressureProfile::class.java) ||
            Serializable::class.java.isAssignableFrom(PressureProfile::class.java)) {
          // A value of another type stored under this key makes the cast throw ClassCastException
          // rather than IllegalArgumentException.
          __pressureProfile = bundle.get("pressureProfile") as PressureProfile?
        } else {
          throw UnsupportedOperationException(PressureProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pressureProfile == null) {
          throw IllegalArgumentException("Argument \"pressureProfile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pressureProfile\" is missing and does not have an android:defaultValue")
      }
      val __maxWeight : Int
      if (bundle.containsKey("maxWeight")) {
        // getInt could return 0 for an absent key, but containsKey rules that out, so 0 here is a
        // real stored value.
        __maxWeight = bundle.getInt("maxWeight")
      } else {
        throw IllegalArgumentException("Required argument \"maxWeight\" is missing and does not have an android:defaultValue")
      }
      val __isBloom : Boolean
      // isBloom is optional, and a bundle without the key yields false, matching the constructor
      // default.
      if (bundle.containsKey("isBloom")) {
        __isBloom = bundle.getBoolean("isBloom")
      } else {
        __isBloom = false
      }
      return CoffeeFlowFragmentArgs(__pressureProfile, __maxWeight, __isBloom)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CoffeeFlowFragmentArgs {
      val __pressureProfile : PressureProfile?
      if (savedStateHandle.contains("pressureProfile")) {
        // This path makes no Parcelable or Serializable check and relies only on the null test
        // below.
        __pressureProfile = savedStateHandle["pressureProfile"]
        if (__pressureProfile == null) {
          throw IllegalArgumentException("Argument \"pressureProfile\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pressureProfile\" is missing and does not have an android:defaultValue")
      }
      val __maxWeight : Int?
      if (savedStateHandle.contains("maxWeight")) {
        // The value is read as a nullable Int because contains is true even for a key set to null,
        // and that case must be reported.
        __maxWeight = savedStateHandle["maxWeight"]
        if (__maxWeight == null) {
          throw IllegalArgumentException("Argument \"maxWeight\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"maxWeight\" is missing and does not have an android:defaultValue")
      }
      val __isBloom : Boolean?
      if (savedStateHandle.contains("isBloom")) {
        __isBloom = savedStateHandle["isBloom"]
        if (__isBloom == null) {
          throw IllegalArgumentException("Argument \"isBloom\" of type boolean does not support null values")
        }
      } else {
        // A missing isBloom defaults to false, as in fromBundle, so both readers build equal args
        // from the same keys.
        __isBloom = false
      }
      return CoffeeFlowFragmentArgs(__pressureProfile, __maxWeight, __isBloom)
    }
  }
}
