/*
 * Returns the view model store of the back stack entry, resolved lazily, so view models live as
 * long as that entry rather than the fragment.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

public class ViewModelStoreProvider(
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val backStackEntryMetadata: KProperty<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
