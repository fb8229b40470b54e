/*
 * Builds a Hilt view model factory from the fragment's activity and the back stack entry. The lazy
 * entry is resolved only when the factory is requested. requireActivity throws if the fragment is
 * not attached.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KProperty

public class HiltViewModelFactoryProvider(
  private val fragment: Fragment,
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val backStackEntryMetadata: KProperty<*>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory =
    HiltViewModelFactory.create(fragment.requireActivity(), backStackEntry.value)
}
