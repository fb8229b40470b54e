/*
 * Holds the one CoffeeMachine argument for the water info screen and converts it to and from a
 * Bundle and a SavedStateHandle under the key "coffeeMachine". The write methods check the class
 * at runtime and try Parcelable before Serializable. If CoffeeMachine is neither, they throw
 * UnsupportedOperationException. The read methods reject a missing key and a null value with
 * separate IllegalArgumentException messages. toBundle pairs with fromBundle, and
 * toSavedStateHandle pairs with fromSavedStateHandle, because each pair uses the same key and the
 * same container.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

data class WaterInfoFragmentArgs(
    val coffeeMachine: CoffeeMachine
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    fun toBundle() = Bundle().apply {
        // Parcelable is tested first, so a CoffeeMachine that implements both interfaces is stored
        // with putParcelable. The test looks at the class, not the instance, so every call takes
        // the same branch.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            putParcelable("coffeeMachine", this@WaterInfoFragmentArgs.coffeeMachine as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            putSerializable(
                "coffeeMachine",
                this@WaterInfoFragmentArgs.coffeeMachine as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                CoffeeMachine::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            this["coffeeMachine"] = this@WaterInfoFragmentArgs.coffeeMachine as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
            this["coffeeMachine"] = this@WaterInfoFragmentArgs.coffeeMachine as Serializable
        } else {
            throw UnsupportedOperationException(
                CoffeeMachine::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): WaterInfoFragmentArgs {
            // The class loader is set before anything is read, so the stored CoffeeMachine can be
            // rebuilt from the app's own classes.
            bundle.classLoader = WaterInfoFragmentArgs::class.java.classLoader
            val __coffeeMachine : CoffeeMachine?
            if (bundle.containsKey("coffeeMachine")) {
                if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
                    Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
                    // Bundle.get returns whatever was stored under the key. A value of another
                    // type fails this cast with ClassCastException, not IllegalArgumentException.
                    __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
                } else {
                    throw UnsupportedOperationException(
                        CoffeeMachine::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but maps to null, for example bundleOf("coffeeMachine" to
                // null), ends up here and throws. An absent key takes the else branch below
                // instead. Past this check Kotlin smart-casts the value to non-null for the
                // constructor.
                if (__coffeeMachine == null) {
                    throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
            }
            return WaterInfoFragmentArgs(coffeeMachine = __coffeeMachine)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WaterInfoFragmentArgs {
            val __coffeeMachine : CoffeeMachine?
            if (savedStateHandle.contains("coffeeMachine")) {
                // Unlike fromBundle, this path makes no Parcelable or Serializable check and reads
                // the value directly as CoffeeMachine.
                __coffeeMachine = savedStateHandle["coffeeMachine"]
                if (__coffeeMachine == null) {
                    throw IllegalArgumentException("Argument \"coffeeMachine\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
            }
            return WaterInfoFragmentArgs(coffeeMachine = __coffeeMachine)
        }
    }
}
