/*
 * Returns the view-model store of whatever owner the producer returns, calling the producer again
 * on every invoke.
 */
package co.mirafen.morning.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return ownerProducer().viewModelStore
  }
}
