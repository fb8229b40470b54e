/*
 * Maps each event from the explore view model's event flow to a fragment UI action: a toast, a
 * dialog, recipe posting, error display or the filter menu.
 */
package co.mirafen.morning.ui.home.explore

import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends while collecting, and collectLatest cancels a handler still running when a newer event
 * arrives.
 */
internal suspend fun ExploreFragment.collectExploreEvents() = viewModel.eventsFlow.collectLatest { events ->
    when (events) {
        is ExploreViewModel.Events.ShowToast -> {
            Toast.makeText(requireContext(), events.text.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
        }

        ExploreViewModel.Events.ShowMachineListIsFullDialog -> {
            showMachineListIsFullDialog()
        }

        is ExploreViewModel.Events.PostRecipeEvent -> {
            handlePostRecipeEvent(events)
        }

        is ExploreViewModel.Events.HandleError -> showError(events.throwable)
        is ExploreViewModel.Events.OpenBottomFilterMenu -> handleOpenBottomFilterMenu(events)
        else -> {}
    }
}
