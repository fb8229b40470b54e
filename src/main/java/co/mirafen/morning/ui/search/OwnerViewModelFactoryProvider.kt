/*
 * Chooses a view-model factory: the produced owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactoryProvider(
  private val ownerProducer: () -> Any,
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // The safe cast gives null for owners without HasDefaultViewModelProviderFactory, and that
    // null selects the fallback.
    return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
  }
}
