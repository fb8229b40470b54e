/*
 * Runs collectViewState only while the fragment's view lifecycle is at least minActiveState,
 * cancelling it below that state and restarting it on each return.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun RecentFragment.repeatViewStateOnLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) =
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        collectViewState()
    }
