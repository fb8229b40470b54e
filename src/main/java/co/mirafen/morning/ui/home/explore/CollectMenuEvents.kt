/*
 * Dispatches each event from the menu-actions event flow to a UI step on the explore fragment:
 * menu and sync dialog handling, toasts, browser launch, sharing or error display; event types not
 * listed fall through and are ignored.
 */
package co.mirafen.morning.ui.home.explore

import android.widget.Toast
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

/**
 * Does not return until the flow completes or the calling coroutine is cancelled.
 */
internal suspend fun ExploreFragment.collectMenuEvents() = viewModel.menuEventsFlow.collectLatest { events ->
    when (events) {
        is MenuActionsViewModel.Events.OpenBottomMenu -> handleOpenBottomMenuEvent(events)
        is MenuActionsViewModel.Events.ShowSyncApproveDialog -> handleShowSyncApproveDialog(events)
        is MenuActionsViewModel.Events.HideBottomMenu -> hideBottomMenu()
        is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> showMachineListIsFullDialog()
        is MenuActionsViewModel.Events.ShowToast -> {
            Toast.makeText(requireContext(), events.text.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
        }
        is MenuActionsViewModel.Events.OpenBrowser -> {
            // requireActivity throws if the fragment is not attached, whereas share below receives
            // the nullable activity.
            requireActivity().let {
                BrowserActivity.launch(it, events.url)
            }
        }
        is MenuActionsViewModel.Events.OpenShare -> share(activity, events.recipe)
        is MenuActionsViewModel.Events.HandleError -> showError(events.throwable)
        else -> {}
    }
}
