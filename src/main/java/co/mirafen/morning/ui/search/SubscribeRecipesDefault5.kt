/*
 * Keeps subscribeRecipes5 active only while the view lifecycle stays at or above minActiveState,
 * via a child coroutine under repeatOnLifecycle.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

suspend fun subscribeRecipesDefault5(fragment: Fragment, minActiveState: Lifecycle.State, searchFragment: SearchFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            subscribeRecipes5(searchFragment)
        }
    }
}
