/*
 * Builds the navigation actions that leave the machine-type choice screen. The outer class has a
 * private constructor, so callers use the companion functions only. actionGetConnection wraps the
 * chosen subtype and an optional machine in a private NavDirections, whose argument Bundle is
 * rebuilt on every read. actionGlobalChooseMachineType hands off to PairingNavigationDirections.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.mirafen.morning.PairingNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import java.io.Serializable

class ChooseMachineTypeFragmentDirections private constructor() {
  private data class ActionGetConnection(
    public val machineSubtype: MachineSubtype,
    public val coffeeMachine: CoffeeMachine? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_get_connection

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the class, not the value, so a null coffeeMachine is still stored
        // as a null entry under its key. If CoffeeMachine is neither Parcelable nor Serializable,
        // no coffeeMachine key is written at all.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
        }
        // Kotlin enum classes extend java.lang.Enum, which implements Serializable, so an enum
        // subtype that is not Parcelable takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
          result.putParcelable("machineSubtype", this.machineSubtype as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MachineSubtype::class.java)) {
          result.putSerializable("machineSubtype", this.machineSubtype as Serializable)
        } else {
          // Unlike coffeeMachine, the subtype argument is required, so an unsupported type fails
          // on each read of arguments instead of being skipped.
          throw UnsupportedOperationException(MachineSubtype::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionGetConnection(machineSubtype: MachineSubtype,
        coffeeMachine: CoffeeMachine? = null): NavDirections = ActionGetConnection(machineSubtype,
        coffeeMachine)

    public fun actionGlobalChooseMachineType(coffeeMachine: CoffeeMachine?): NavDirections =
        PairingNavigationDirections.actionGlobalChooseMachineType(coffeeMachine)
  }
}
