/*
 * Turns menu events from the scan screen into UI actions. The ScanResultFragment extension
 * collects menuEventsFlow and passes each event to a fragment helper. These cover opening and
 * hiding the bottom menu, errors, the browser, sharing, sync approval and the machine-list-full
 * dialog. Any other event is ignored.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ScanResultFragment.collectMenuEvents() {
    // collectLatest drops a handler still in progress as soon as a newer menu event is emitted, so
    // only the latest event is fully handled.
    viewModel.menuEventsFlow.collectLatest { event ->
        when (event) {
            is MenuActionsViewModel.Events.OpenBottomMenu -> handleOpenBottomMenuEvent(event)
            is MenuActionsViewModel.Events.HideBottomMenu -> hideBottomMenu()
            is MenuActionsViewModel.Events.HandleError -> showError(event.throwable)
            is MenuActionsViewModel.Events.OpenBrowser -> BrowserActivity.launch(requireActivity(), event.url)
            is MenuActionsViewModel.Events.OpenShare -> share(activity, event.recipe)
            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> handleShowSyncApproveDialog(event)
            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> showMachineListIsFullDialog()
            else -> {}
        }
    }
}
