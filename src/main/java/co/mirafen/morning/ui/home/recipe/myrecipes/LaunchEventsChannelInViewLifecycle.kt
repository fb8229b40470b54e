/*
 * Runs the view-model and menu event collectors in parallel only while the fragment's view
 * lifecycle is at least minActiveState. They are cancelled when the lifecycle drops below that
 * state and restarted when it returns.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * repeatOnLifecycle suspends until the view lifecycle is destroyed, so this call needs its own
 * coroutine.
 */
internal suspend fun launchEventsChannelInViewLifecycle(
    viewFragment: Fragment,
    minActiveState: Lifecycle.State,
    recipesFragment: MyRecipesNewFragment,
) = viewFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
    // View model events and menu events are collected side by side
    launch {
        collectViewModelEvents(recipesFragment)
    }
    launch {
        collectMenuEvents(recipesFragment)
    }
}
