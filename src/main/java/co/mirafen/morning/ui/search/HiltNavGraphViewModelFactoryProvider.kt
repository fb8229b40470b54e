/*
 * Builds a Hilt ViewModel factory for a navigation back-stack entry, exposed as a zero-argument
 * function whose invoke makes a new factory on each call.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

// Creates a ViewModelFactory provider for the NavGraph
class HiltNavGraphViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, and reading the Lazy resolves
        // the entry on first use only.
        return HiltViewModelFactory.create(fragment.requireActivity(), backStackEntry.value)
    }
}
