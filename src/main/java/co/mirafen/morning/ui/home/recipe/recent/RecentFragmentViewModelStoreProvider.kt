/*
 * Returns the host activity's ViewModelStore, so view models kept there are scoped to the activity
 * and outlive the fragment.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class RecentFragmentViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
