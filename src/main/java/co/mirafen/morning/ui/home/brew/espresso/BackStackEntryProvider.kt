package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

import kotlin.jvm.internal.Lambda

// Supplies the back stack entry of the navigation graph that scopes the view model.
public class BackStackEntryProvider(
  private val fragment: Fragment,
  private val navGraphId: Int
) : Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {
  /**
   * getBackStackEntry throws IllegalArgumentException if navGraphId is not on the back stack.
   */
  override fun invoke(): NavBackStackEntry =
    fragment.findNavController().getBackStackEntry(navGraphId)
}
