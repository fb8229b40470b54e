/*
 * Supplies a Hilt view-model factory tied to a navigation back-stack entry and the fragment's host
 * activity; the entry stays lazy until invoke runs.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.reflect.KProperty

class BackStackEntryFactoryProvider(
  private val fragment: Fragment,
  private val backStackEntry: Lazy<NavBackStackEntry>,
  private val backStackEntryMetadata: KProperty<*>,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // requireActivity throws if the fragment is detached, and reading backStackEntry.value forces
    // the lazy entry lookup at this moment.
    return HiltViewModelFactory.create(fragment.requireActivity(), backStackEntry.value)
  }
}
