/*
 * Looks up a navigation destination's back-stack entry by id through the fragment's NavController.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphBackStackEntryProvider(
  private val fragment: Fragment,
  private val navGraphId: Int,
) : Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry {
    // getBackStackEntry throws IllegalArgumentException when that id is not on the back stack.
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
