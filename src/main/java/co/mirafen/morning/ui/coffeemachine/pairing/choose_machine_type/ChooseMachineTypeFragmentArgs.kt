/*
 * Holds the single navigation argument of the machine-type screen, a nullable CoffeeMachine, and
 * converts it to and from a Bundle or a SavedStateHandle under the key coffeeMachine. When
 * writing, it picks the Parcelable or Serializable form by checking at run time which interface
 * CoffeeMachine implements, and throws if it implements neither. When reading, the key must be
 * present even though its value may be null.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

data class ChooseMachineTypeFragmentArgs(
  val coffeeMachine: CoffeeMachine?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      // Casting to Parcelable? keeps null intact, so a null machine is stored as an explicit null
      // entry, which fromBundle later accepts.
      result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
      result.set("coffeeMachine", this.coffeeMachine as Serializable?)
    } else {
      throw UnsupportedOperationException(CoffeeMachine::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChooseMachineTypeFragmentArgs {
      // Setting the class loader lets the bundle unmarshal CoffeeMachine, an app class, rather
      // than relying on the framework's default loader.
      bundle.setClassLoader(ChooseMachineTypeFragmentArgs::class.java.classLoader)
      val __coffeeMachine : CoffeeMachine?
      if (bundle.containsKey("coffeeMachine")) {
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java) ||
            Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          // A stored null is allowed and yields args with no machine, which makes the screen show
          // the type list.
          __coffeeMachine = bundle.get("coffeeMachine") as CoffeeMachine?
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      return ChooseMachineTypeFragmentArgs(__coffeeMachine)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChooseMachineTypeFragmentArgs {
      val __coffeeMachine : CoffeeMachine?
      if (savedStateHandle.contains("coffeeMachine")) {
        __coffeeMachine = savedStateHandle["coffeeMachine"]
      } else {
        throw IllegalArgumentException("Required argument \"coffeeMachine\" is missing and does not have an android:defaultValue")
      }
      return ChooseMachineTypeFragmentArgs(__coffeeMachine)
    }
  }
}
