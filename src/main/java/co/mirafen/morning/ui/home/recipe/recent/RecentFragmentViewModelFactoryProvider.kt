/*
 * Supplies the host activity's default ViewModel factory on each call. requireActivity throws
 * IllegalStateException if the fragment isn't attached at that moment.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class RecentFragmentViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
