/*
 * Function object that returns the host activity's ViewModelStore, so view models are kept at
 * activity scope.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's ViewModelStore
 */
class MyRecipesNewFragmentActivityStore1(
    private val fragment : Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if called before attachment.
        return fragment.requireActivity().viewModelStore
    }
}
