/*
 * Builds the NavDirections that the machine settings screen hands to navigation, with one factory
 * in the companion object for each destination. The maintenance and reset actions carry only an
 * action id. The water info and firmware update actions also put the CoffeeMachine into a Bundle
 * under "coffeeMachine". The global pairing action is passed on to
 * CoffeeMachineNavigationDirections, and it is the only action that accepts a null machine.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.CoffeeMachineNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

/**
 * The private constructor means callers use only the companion factories, never an instance of
 * this class.
 */
class MachineSettingsFragmentDirections private constructor() {
  /**
   * As a data class, two actions that hold equal machines compare equal.
   */
  private data class ActionMachineSettingsFragmentToWaterInfoFragment(
    val coffeeMachine: CoffeeMachine
  ) : NavDirections {
    override val actionId: Int = R.id.action_machineSettingsFragment_to_waterInfoFragment

    /**
     * Because this is a getter, each read builds a fresh Bundle. The Parcelable-then-Serializable
     * order matches MachineSettingsFragmentArgs.toBundle, so the value is stored the same way in
     * both places.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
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
  }

  /**
   * This action is identical to the water info action except for actionId, so any change to how
   * the argument is packed must be made in both.
   */
  private data class ActionMachineSettingsFragmentToFirmwareUpdateFragment(
    val coffeeMachine: CoffeeMachine
  ) : NavDirections {
    override val actionId: Int = R.id.action_machineSettingsFragment_to_firmwareUpdateFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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
  }

  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives no
     * machine.
     */
    public fun actionMachineSettingsFragmentToMachineMaintenanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_machineSettingsFragment_to_machineMaintenanceFragment)

    public fun actionMachineSettingsFragmentToMachineResetFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_machineSettingsFragment_to_machineResetFragment)

    public fun actionMachineSettingsFragmentToWaterInfoFragment(coffeeMachine: CoffeeMachine):
        NavDirections = ActionMachineSettingsFragmentToWaterInfoFragment(coffeeMachine)

    public fun actionMachineSettingsFragmentToFirmwareUpdateFragment(coffeeMachine: CoffeeMachine):
        NavDirections = ActionMachineSettingsFragmentToFirmwareUpdateFragment(coffeeMachine)

    /**
     * The machine is nullable here. What a null value means for pairing is decided inside
     * CoffeeMachineNavigationDirections.
     */
    public fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
        CoffeeMachineNavigationDirections.actionGlobalPairingNavigation(coffeeMachine)
  }
}
