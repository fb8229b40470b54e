/*
 * Yields the view-model store of a lazily resolved back-stack entry, so view models kept there
 * share that entry's lifetime.
 */
package co.mirafen.morning.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.reflect.KProperty

class BackStackEntryViewModelStoreProvider(
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val backStackEntryMetadata: KProperty<*>,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // The first call forces the lazy entry lookup.
    return backStackEntry.value.viewModelStore
  }
}
