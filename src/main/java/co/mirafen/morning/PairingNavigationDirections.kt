/*
 * Supplies the pairing graph's one global action, which carries a nullable CoffeeMachine. Its
 * arguments getter picks Parcelable or Serializable storage by testing the CoffeeMachine type
 * itself.
 */
package co.mirafen.morning

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

class PairingNavigationDirections private constructor() {
  companion object {
    fun actionGlobalChooseMachineType(coffeeMachine: CoffeeMachine?): NavDirections =
        ActionGlobalChooseMachineType(coffeeMachine)
  }

  private data class ActionGlobalChooseMachineType(
    val coffeeMachine: CoffeeMachine?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_choose_machine_type

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried first, so a class implementing both goes in with putParcelable. A
        // class implementing neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
