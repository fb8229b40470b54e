/*
 * Wraps an optional coffee machine as the argument of the global pairing-navigation action, built
 * only through the companion factory. The arguments getter checks at run time which serialization
 * interface the CoffeeMachine class implements and stores the machine to match.
 */
package co.mirafen.morning

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.mirafen.morning.model.CoffeeMachine
import java.io.Serializable

class CoffeeMachineNavigationDirections private constructor() {
  companion object {
    fun actionGlobalPairingNavigation(coffeeMachine: CoffeeMachine?): NavDirections =
      ActionGlobalPairingNavigation(coffeeMachine)
  }

  private data class ActionGlobalPairingNavigation(
    val coffeeMachine: CoffeeMachine?
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_pairing_navigation

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tested first, so a class that implements both interfaces goes in with
        // putParcelable. A null machine is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable?)
        } else {
          // If CoffeeMachine implements neither interface, every read of arguments throws here
          // instead of returning a Bundle.
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
