/*
 * Runs the recipe subscription block while the view lifecycle is at least the given state,
 * cancelling it when the lifecycle drops below that state and restarting it on return.
 */
package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun Fragment.repeatRecipeSubscriptions(state: Lifecycle.State, searchFragment: SearchFragment): Unit {
    // Uses viewLifecycleOwner, so the view must already exist when this is called.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        subscribeRecipesRepeatBlock(searchFragment)
    }
}
