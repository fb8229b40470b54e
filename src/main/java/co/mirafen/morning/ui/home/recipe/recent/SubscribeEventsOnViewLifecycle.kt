/*
 * Collects the view model's events and menu events while views are active, and restarts collection
 * each time the required lifecycle state is reached again.
 */
package co.mirafen.morning.ui.home.recipe.recent

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun RecentFragment.subscribeEventsOnViewLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // viewLifecycleOwner throws if the fragment has no view, so call this only after the view
    // exists.
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    // Suspends until destroyed. The block's coroutines are cancelled when the lifecycle drops
    // below minActiveState and relaunched when it returns.
    lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            viewModel.eventsFlow.collectLatest {
                when (it) {
                    is RecentViewModel.Events.ShowToast -> {
                        Toast.makeText(
                            requireContext(),
                            it.text.buildCharSequence(requireContext()),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    is RecentViewModel.Events.PostRecipeEvent -> handlePostRecipeEvent(it)
                    is RecentViewModel.Events.HandleError -> showError(it.throwable)
                }
            }
        }

        // Menu events are collected while this fragment's view is at least STARTED
        launch {
            // This is nested in the outer block, so with minActiveState RESUMED, menu collection
            // also stops on pause.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    collectMenuEvents()
                }
            }
        }
    }
}
