/*
 * Builds the NavDirections objects used to navigate away from the brew screen. Each companion
 * factory wraps its arguments in a private data class. That class's actionId names the navigation
 * action, and its arguments getter copies the values into a fresh Bundle under fixed string keys.
 * Two actions take no arguments and use ActionOnlyNavDirections, and the global info dialog action
 * is passed through to BrewNavigationDirections. No state is shared, and every factory call
 * returns a new object.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.mirafen.morning.BrewNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.PressureProfile
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class EspressoFragmentDirections private constructor() {
  private data class ActionBrewFragmentToBrewTemperatureDialogFragment(
    val temperature: Int = 75
  ) : NavDirections {
    public override val actionId: Int = R.id.action_brewFragment_to_brewTemperatureDialogFragment

    /**
     * A new Bundle is built on every read, so edits to a returned Bundle are not kept.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("temperature", this.temperature)
        return result
      }
  }

  private data class ActionBrewFragmentToBrewEspressoProgressFragment(
    val coffeeMachine: CoffeeMachine,
    val userId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_brewFragment_to_brewEspressoProgressFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class, not the instance, so the branch is fixed for
        // CoffeeMachine. If it is neither Parcelable nor Serializable, construction still
        // succeeds, but every read of arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putParcelable("coffeeMachine", this.coffeeMachine as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoffeeMachine::class.java)) {
          result.putSerializable("coffeeMachine", this.coffeeMachine as Serializable)
        } else {
          throw UnsupportedOperationException(CoffeeMachine::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Keys such as userId must match the argument names the destination reads.
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionBrewFragmentToRecipeNameInputDialogFragment(
    val isRename: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_brewFragment_to_recipeNameInputDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isRename", this.isRename)
        return result
      }
  }

  private data class ActionBrewFragmentToCoffeeFlowFragment(
    val pressureProfile: PressureProfile,
    val maxWeight: Int,
    val isBloom: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_brewFragment_to_coffeeFlowFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PressureProfile::class.java)) {
          result.putParcelable("pressureProfile", this.pressureProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PressureProfile::class.java)) {
          result.putSerializable("pressureProfile", this.pressureProfile as Serializable)
        } else {
          throw UnsupportedOperationException(PressureProfile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // maxWeight has no default and is always written, while isBloom falls back to false when
        // the caller omits it.
        result.putInt("maxWeight", this.maxWeight)
        result.putBoolean("isBloom", this.isBloom)
        return result
      }
  }

  companion object {
    /**
     * The default of 75 repeats the data class default, so omitting it yields temperature 75 in
     * the Bundle.
     */
    public fun actionBrewFragmentToBrewTemperatureDialogFragment(temperature: Int = 75): NavDirections
    = ActionBrewFragmentToBrewTemperatureDialogFragment(temperature)

    public fun
        actionBrewFragmentToBrewEspressoProgressFragment(coffeeMachine: CoffeeMachine, userId: String):
        NavDirections = ActionBrewFragmentToBrewEspressoProgressFragment(coffeeMachine, userId)

    public fun
        actionBrewFragmentToRecipeNameInputDialogFragment(isRename: Boolean = false):
        NavDirections = ActionBrewFragmentToRecipeNameInputDialogFragment(isRename)

    public fun actionBrewFragmentToCoffeeFlowFragment(
      pressureProfile: PressureProfile,
      maxWeight: Int,
      isBloom: Boolean = false
    ): NavDirections = ActionBrewFragmentToCoffeeFlowFragment(pressureProfile, maxWeight, isBloom)

    /**
     * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle.
     */
    public fun actionBrewFragmentToMachineListingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_brewFragment_to_machineListingFragment)

    public fun actionBrewFragmentToCoffeeMachineNavigation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_brewFragment_to_coffee_machine_navigation)

    /**
     * Forwards the arguments unchanged; caption may be null, while content and color are required.
     */
    public fun
        actionGlobalBrewInfoDialogFragment(
      content: String,
      caption: String?,
      color: Int
    ): NavDirections = BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(content, caption,
        color)
  }
}
