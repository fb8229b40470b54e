/*
 * Sends view-model events to UI actions. The ScanResultFragment extension collects eventsFlow and
 * shows toasts, the machine-list-full dialog or errors, and ignores other events. EventsCollector
 * passes the SearchFragment's eventsFlow to SubscribeRecipesEventHandler.
 */
package co.mirafen.morning.ui.search

import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScanResultFragment.collectEvents() {
    // collectLatest cancels a handler that is still running when a newer event arrives.
    viewModel.eventsFlow.collectLatest { event ->
        when (event) {
            is SearchViewModel.Events.ShowToast -> Toast.makeText(requireContext(), event.text.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
            is SearchViewModel.Events.ShowMachineListIsFullDialog -> showMachineListIsFullDialog()
            is SearchViewModel.Events.HandleError -> showError(event.throwable)
            else -> {}
        }
    }
}

class EventsCollector(private val fragment: SearchFragment) {
    suspend fun collect() {
        fragment.viewModel.eventsFlow
            .collectLatest(SubscribeRecipesEventHandler(fragment))
    }
}
