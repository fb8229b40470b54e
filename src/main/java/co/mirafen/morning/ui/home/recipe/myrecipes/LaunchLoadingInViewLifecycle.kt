/*
 * Runs collectLoading for the fragment only while the view lifecycle is at least minActiveState,
 * restarting it each time that state is reached again.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * viewLifecycleOwner throws if the fragment has no view, so call this only after the view is
 * created.
 */
internal suspend fun launchLoadingInViewLifecycle(
    viewFragment: Fragment,
    minActiveState: Lifecycle.State,
    recipesFragment: MyRecipesNewFragment,
) = viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    launch {
        collectLoading(recipesFragment)
    }
}
