package co.mirafen.morning.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

// Creates a ViewModelStore provider for the NavGraph
class HiltNavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    /**
     * The entry is resolved only on first access, then the same entry's store is reused.
     */
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
