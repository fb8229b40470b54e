/*
 * Reruns subscribeRecipes2Block each time the fragment's view lifecycle reaches minActiveState and
 * cancels it when the lifecycle drops below.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun subscribeRecipesDefault2(fragment: Fragment, minActiveState: Lifecycle.State, searchFragment: SearchFragment) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        // Called directly, not launched, so each repeat pass suspends on it.
        subscribeRecipes2Block(searchFragment)
    }
}
