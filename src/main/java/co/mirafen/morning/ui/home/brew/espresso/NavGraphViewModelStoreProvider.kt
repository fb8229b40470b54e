/*
 * Returns the ViewModelStore of a back stack entry, resolving the Lazy on first use, so view
 * models kept there live as long as that entry.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
