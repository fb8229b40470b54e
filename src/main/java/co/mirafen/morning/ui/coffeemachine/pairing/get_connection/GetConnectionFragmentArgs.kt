/*
 * Holds the connection screen's arguments, a required machine subtype and an optional coffee
 * machine, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "machineSubtype" and "coffeeMachine". Each conversion uses reflection on the class to check
 * whether a type implements Parcelable or Serializable, and picks the matching put or set call.
 * Reading fails with IllegalArgumentException when the subtype key is absent or holds null, while
 * an absent machine key gives null. The fragment reads these through navArgs, and the directions
 * class writes the same keys.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import java.io.Serializable

data class GetConnectionFragmentArgs(
    val machineSubtype: MachineSubtype,
    val coffeeMachine: CoffeeMachine? = null
) : NavArgs {
    /**
     * Silences the cast warning; each cast runs only after isAssignableFrom has shown that the
     * class implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a class that implements both is stored as
        // a parcelable. If the machine class implements neither, no key is written, and fromBundle
        // then reads the machine as null.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
            result.putParcelable("machineSubtype", this.machineSubtype as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
            result.putSerializable("machineSubtype", this.machineSubtype as Serializable)
        } else {
            // The optional machine is skipped when it cannot be stored, but a subtype that can be
            // stored neither way stops the conversion.
            throw UnsupportedOperationException(
                MachineSubtype::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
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
            throw UnsupportedOperationException(
                MachineSubtype::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetConnectionFragmentArgs {
            // Gives the bundle this class's loader, so the app's own parcelable or serializable
            // classes can be resolved when they are read.
            bundle.setClassLoader(GetConnectionFragmentArgs::class.java.classLoader)
            val __coffeeMachine : CoffeeMachine?
            if (bundle.containsKey("coffeeMachine")) {
                if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
                        Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, and the
                    // nullable cast lets a stored null pass through.
                    __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
                } else {
                    throw UnsupportedOperationException(
                        CoffeeMachine::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // For example, a bundle that holds only "machineSubtype" gives args whose
                // coffeeMachine is null.
                __coffeeMachine = null
            }
            val __machineSubtype : MachineSubtype?
            if (bundle.containsKey("machineSubtype")) {
                if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java) ||
                        Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
                    __machineSubtype = bundle.get("machineSubtype") as MachineSubtype?
                    if (__machineSubtype == null) {
                        throw IllegalArgumentException(
                            "Argument \"machineSubtype\" is marked as non-null but was passed a null" +
                                    " value."
                        )
                    }
                } else {
                    throw UnsupportedOperationException(
                        MachineSubtype::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"machineSubtype\" is missing and does not have an android:defaultValue"
                )
            }
            return GetConnectionFragmentArgs(__machineSubtype, __coffeeMachine)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                GetConnectionFragmentArgs {
            val __coffeeMachine : CoffeeMachine?
            if (savedStateHandle.contains("coffeeMachine")) {
                // Unlike fromBundle, there is no Parcelable or Serializable check here; the stored
                // object is taken directly as the declared type.
                __coffeeMachine = savedStateHandle["coffeeMachine"]
            } else {
                __coffeeMachine = null
            }
            val __machineSubtype : MachineSubtype?
            if (savedStateHandle.contains("machineSubtype")) {
                __machineSubtype = savedStateHandle["machineSubtype"]
                // Applies the same non-null rule for the subtype as fromBundle.
                if (__machineSubtype == null) {
                    throw IllegalArgumentException(
                        "Argument \"machineSubtype\" is marked as non-null but was passed a null" +
                                " value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"machineSubtype\" is missing and does not have an android:defaultValue"
                )
            }
            return GetConnectionFragmentArgs(__machineSubtype, __coffeeMachine)
        }
    }
}
