/*
 * Lazily returns the host activity's ViewModelStore, so view models are kept at activity scope.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreOfFragment(private val f: Fragment): () -> ViewModelStore {
    override fun invoke() = f.requireActivity().viewModelStore
}
