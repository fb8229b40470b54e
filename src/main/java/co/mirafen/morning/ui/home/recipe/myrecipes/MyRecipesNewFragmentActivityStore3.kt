/*
 * Returns the host activity's ViewModelStore on each call, sharing view models with the activity.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's ViewModelStore
 */
class MyRecipesNewFragmentActivityStore3(
    private val fragment : Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
