/*
 * Lazily returns the host activity's default ViewModel factory; requireActivity throws if the
 * fragment is detached.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryOfFragment(private val f: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke() = f.requireActivity().defaultViewModelProviderFactory
}
