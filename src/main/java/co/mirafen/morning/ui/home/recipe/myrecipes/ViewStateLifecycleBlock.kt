/*
 * Runs ViewStateRepeatBlock each time the host's view lifecycle reaches minActiveState and cancels
 * it when the lifecycle falls below that state.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewStateLifecycleBlock(
    private val hostFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val recipesFragment: MyRecipesNewFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed, so callers should launch it rather than
     * await it.
     */
    suspend operator fun invoke() {
        hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(
            minActiveState
        ) { ViewStateRepeatBlock(recipesFragment)(this) }
    }
}
