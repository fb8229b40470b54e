/*
 * Runs subscribeRecipes4 in a launched child coroutine, which repeatOnLifecycle cancels below
 * minActiveState and relaunches on reaching it again.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun subscribeRecipesDefault4(fragment: Fragment, minActiveState: Lifecycle.State, searchFragment: SearchFragment) {
    // Suspends the caller until the view lifecycle is destroyed.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            subscribeRecipes4(searchFragment)
        }
    }
}
