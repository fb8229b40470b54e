/*
 * Starts subscribeRecipes3 in a child coroutine while the view lifecycle is at least
 * minActiveState and restarts it after each return to that state.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun subscribeRecipesDefault3(fragment: Fragment, minActiveState: Lifecycle.State, searchFragment: SearchFragment) {
    // viewLifecycleOwner throws if read while the fragment has no view, so this must run between
    // onCreateView and onDestroyView.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            subscribeRecipes3(searchFragment)
        }
    }
}
