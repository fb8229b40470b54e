/*
 * Holds the one required Roaster argument for the roaster details screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "roaster". The writing methods choose
 * Parcelable or Serializable storage by checking Roaster's class at runtime. The reading methods
 * reject a missing key or a null value with IllegalArgumentException, so a built instance always
 * has a non-null roaster.
 */
package co.mirafen.morning.ui.home.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.Roaster
import java.io.Serializable

data class RoasterDetailsFragmentArgs(
  val roaster: Roaster
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Roaster that implements both interfaces is stored as a
    // Parcelable; if it implements neither, the method throws instead of returning a Bundle.
    if (Parcelable::class.java.isAssignableFrom(Roaster::class.java)) {
      result.putParcelable("roaster", this.roaster as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Roaster::class.java)) {
      result.putSerializable("roaster", this.roaster as Serializable)
    } else {
      throw UnsupportedOperationException(Roaster::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Roaster::class.java)) {
      result.set("roaster", this.roaster as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Roaster::class.java)) {
      result.set("roaster", this.roaster as Serializable)
    } else {
      throw UnsupportedOperationException(Roaster::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RoasterDetailsFragmentArgs {
      // Uses this class's loader so that a Parcelable Roaster read back from the Bundle can
      // resolve its class.
      bundle.setClassLoader(RoasterDetailsFragmentArgs::class.java.classLoader)
      val __roaster : Roaster?
      if (bundle.containsKey("roaster")) {
        if (Parcelable::class.java.isAssignableFrom(Roaster::class.java) || Serializable::class.java.isAssignableFrom(Roaster::class.java)) {
          // The value is read with a plain get, so it comes back the same way whether it was
          // stored as a Parcelable or a Serializable.
          __roaster = bundle.get("roaster") as Roaster?
          if (__roaster == null) {
            throw IllegalArgumentException("Argument \"roaster\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(Roaster::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"roaster\" is missing and does not have an android:defaultValue")
      }
      return RoasterDetailsFragmentArgs(__roaster)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoasterDetailsFragmentArgs {
      val __roaster : Roaster?
      if (savedStateHandle.contains("roaster")) {
        __roaster = savedStateHandle["roaster"]
        if (__roaster == null) {
          throw IllegalArgumentException("Argument \"roaster\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"roaster\" is missing and does not have an android:defaultValue")
      }
      return RoasterDetailsFragmentArgs(__roaster)
    }
  }
}
