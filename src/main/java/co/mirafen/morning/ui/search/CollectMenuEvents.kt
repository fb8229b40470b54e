/*
 * Routes each menu event from the view model to a fragment action: bottom menu handling, error
 * display, browser and share launches, and the sync-approve or full-list dialogs.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectMenuEvents() {
    // collectLatest suspends for as long as the flow keeps emitting, so it needs its own
    // coroutine; event types not listed fall into the empty else branch and are ignored.
    viewModel.menuEventsFlow.collectLatest { event ->
        when (event) {
            is MenuActionsViewModel.Events.OpenBottomMenu -> {
                handleOpenBottomMenuEvent(event)
            }
            is MenuActionsViewModel.Events.HideBottomMenu -> {
                hideBottomMenu()
            }
            is MenuActionsViewModel.Events.HandleError -> {
                showError(event.throwable)
            }
            is MenuActionsViewModel.Events.OpenBrowser -> {
                // requireActivity throws if the fragment is detached, while share below is given
                // the nullable activity.
                BrowserActivity.launch(requireActivity(), event.url)
            }
            is MenuActionsViewModel.Events.OpenShare -> {
                share(activity, event.recipe)
            }
            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> {
                handleShowSyncApproveDialog(event)
            }
            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> {
                showMachineListIsFullDialog()
            }
            else -> {}
        }
    }
}
