/*
 * Carries the navigation arguments for the connection flow screen: a required machine subtype and
 * an optional coffee machine. The arguments are stored in and read back from either a Bundle or a
 * SavedStateHandle under the keys "coffeeMachine" and "machineSubtype". When writing, each method
 * checks at runtime whether the model class implements Parcelable or Serializable and stores the
 * value in that form. When reading, the stored value is cast back to the model type. A missing or
 * null machineSubtype makes both readers throw IllegalArgumentException, while an absent
 * coffeeMachine reads as null.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import java.io.Serializable

/**
 * coffeeMachine defaults to null, so a caller can build the arguments with only a subtype.
 */
data class ConnectionFlowFragmentArgs(
  public val machineSubtype: MachineSubtype,
  public val coffeeMachine: CoffeeMachine? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not the value, so a null coffeeMachine is still written as a null
    // entry under its key. If CoffeeMachine implements neither interface, the key is left out
    // without an error.
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
    }
    // Unlike the optional machine, a subtype that fits neither storage form throws here, because
    // fromBundle cannot rebuild the arguments without this key.
    if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
      result.putParcelable("machineSubtype", this.machineSubtype as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
      result.putSerializable("machineSubtype", this.machineSubtype as Serializable)
    } else {
      throw UnsupportedOperationException(MachineSubtype::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
      result.set("machineSubtype", this.machineSubtype as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
      result.set("machineSubtype", this.machineSubtype as Serializable)
    } else {
      throw UnsupportedOperationException(MachineSubtype::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConnectionFlowFragmentArgs {
      // The class loader is set before any get so that Parcelable values of app classes can be
      // unmarshalled.
      bundle.setClassLoader(ConnectionFlowFragmentArgs::class.java.getClassLoader())
      val __coffeeMachine : CoffeeMachine?
      if (bundle.containsKey("coffeeMachine")) {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
            Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __coffeeMachine = null
      }
      // Presence is checked before the type check, so a missing subtype fails with
      // IllegalArgumentException instead of a cast error.
      if (!bundle.containsKey("machineSubtype")) {
        throw IllegalArgumentException("Required argument \"machineSubtype\" is missing and does not have an android:defaultValue")
      }
      val __machineSubtype : MachineSubtype?
      if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java) ||
          Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
        __machineSubtype = bundle.get("machineSubtype") as MachineSubtype?
      } else {
        throw UnsupportedOperationException(MachineSubtype::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The key can be present yet hold null, for example after a null was written, so the earlier
      // presence check is not enough.
      if (__machineSubtype == null) {
        throw IllegalArgumentException("Argument \"machineSubtype\" is marked as non-null but was passed a null value.")
      }
      return ConnectionFlowFragmentArgs(__machineSubtype, __coffeeMachine)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConnectionFlowFragmentArgs
        {
      val __coffeeMachine : CoffeeMachine?
      if (savedStateHandle.contains("coffeeMachine")) {
        // The value goes through the handle's generic get and is cast straight to CoffeeMachine,
        // with no Parcelable or Serializable check as in fromBundle.
        __coffeeMachine = savedStateHandle["coffeeMachine"]
      } else {
        __coffeeMachine = null
      }
      if (!savedStateHandle.contains("machineSubtype")) {
        throw IllegalArgumentException("Required argument \"machineSubtype\" is missing and does not have an android:defaultValue")
      }
      val __machineSubtype : MachineSubtype?
      __machineSubtype = savedStateHandle["machineSubtype"]
      if (__machineSubtype == null) {
        throw IllegalArgumentException("Argument \"machineSubtype\" is marked as non-null but was passed a null value")
      }
      return ConnectionFlowFragmentArgs(__machineSubtype, __coffeeMachine)
    }
  }
}
