/*
 * Gives a navigation graph's back-stack entry as a zero-argument function; the lookup through the
 * fragment's NavController runs on each call, not at construction.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

// Creates a NavBackStackEntry provider for the NavGraph
class HiltNavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // Throws IllegalArgumentException when no entry for navGraphId is on the back stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
