/*
 * Function object that returns the hosting activity's default view model factory each time it is
 * called.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default ViewModelProvider.Factory
 */
class MyRecipesNewFragmentActivityFactory2(
    private val fragment : Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
