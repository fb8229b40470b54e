/*
 * On each call, finds the back stack entry for navGraphId through the fragment's NavController;
 * getBackStackEntry throws if that graph is not on the stack.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}
