/*
 * Builds a Hilt view model factory tied to a navigation graph's back stack entry and the
 * fragment's activity. requireActivity needs the fragment attached when invoke runs, and the Lazy
 * entry is first resolved then.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class NavGraphViewModelFactoryProvider(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke() = HiltViewModelFactory.create(
        fragment.requireActivity(),
        backStackEntry.value
    )
}
