/*
 * Runs the first event collection each time the view lifecycle reaches minActiveState and cancels
 * it when the lifecycle drops below.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

public suspend fun Fragment.repeatEventsChannel1(minActiveState: Lifecycle.State,
    fragment: MyRecipesNewFragment) {
  // viewLifecycleOwner throws if no view exists when this is called.
  viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    collectEventsChannel1(fragment)
  }
}
