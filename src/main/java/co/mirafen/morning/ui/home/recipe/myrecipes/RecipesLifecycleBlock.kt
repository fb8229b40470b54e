/*
 * Runs RecipesRepeatBlock each time the host's view lifecycle reaches minActiveState, cancels it
 * when the lifecycle drops below, and restarts it on return.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RecipesLifecycleBlock(
    private val hostFragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val recipesFragment: MyRecipesNewFragment
) {
    /**
     * Suspends until the view lifecycle is destroyed, and it must be called while hostFragment has
     * a view, since viewLifecycleOwner throws otherwise.
     */
    suspend operator fun invoke() {
        hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { RecipesRepeatBlock(recipesFragment)(this) }
    }
}
