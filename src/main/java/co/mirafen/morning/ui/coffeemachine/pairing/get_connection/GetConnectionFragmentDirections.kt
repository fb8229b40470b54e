/*
 * Builds the navigation directions that lead away from the connection screen. actionConnectionFlow
 * packs a subtype and an optional machine into directions with the id action_connection_flow, and
 * actionGlobalChooseMachineType passes its machine on to PairingNavigationDirections. The private
 * constructor leaves the companion functions as the only way to use the class.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.get_connection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.mirafen.morning.PairingNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.MachineSubtype
import java.io.Serializable

class GetConnectionFragmentDirections private constructor() {
  /**
   * Private, so callers only ever receive it as NavDirections from actionConnectionFlow.
   */
  private data class ActionConnectionFlow(
    public val machineSubtype: MachineSubtype,
    public val coffeeMachine: CoffeeMachine? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_connection_flow

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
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
          throw UnsupportedOperationException(MachineSubtype::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionConnectionFlow(machineSubtype: MachineSubtype, coffeeMachine: CoffeeMachine? =
        null): NavDirections = ActionConnectionFlow(machineSubtype, coffeeMachine)

    /**
     * The machine has no default here, so callers must pass null explicitly when there is none.
     */
    public fun actionGlobalChooseMachineType(coffeeMachine: CoffeeMachine?): NavDirections =
        PairingNavigationDirections.actionGlobalChooseMachineType(coffeeMachine)
  }
}
