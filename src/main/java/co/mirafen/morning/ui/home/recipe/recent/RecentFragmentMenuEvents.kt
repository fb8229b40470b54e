/*
 * Turns the view model's menu events into fragment UI actions. Each event subtype goes to one
 * handler, or to a toast, a browser launch or a share call.
 */
package co.mirafen.morning.ui.home.recipe.recent

import android.widget.Toast
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as menuEventsFlow stays active, so it needs its own coroutine, as in
 * subscribeEventsOnViewLifecycle. requireContext and requireActivity throw if the fragment is
 * detached when an event arrives.
 */
internal suspend fun RecentFragment.collectMenuEvents() {
    // collectLatest cancels the handling of an event that is still suspended when a newer one
    // arrives. Branches that don't suspend finish before that can happen.
    viewModel.menuEventsFlow.collectLatest { event ->
        when (event) {
            is MenuActionsViewModel.Events.OpenBottomMenu -> handleOpenBottomMenu(event)
            is MenuActionsViewModel.Events.HideBottomMenu -> hideBottomMenu()
            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> showMachineListIsFullDialog()
            is MenuActionsViewModel.Events.ShowToast -> Toast.makeText(
                requireContext(),
                event.text.buildCharSequence(requireContext()),
                Toast.LENGTH_SHORT,
            ).show()
            is MenuActionsViewModel.Events.OpenBrowser -> BrowserActivity.launch(requireActivity(), event.url)
            is MenuActionsViewModel.Events.OpenShare -> share(activity, event.recipe)
            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> handleShowSyncApproveDialog(event)
            is MenuActionsViewModel.Events.HandleError -> showError(event.throwable)
            is MenuActionsViewModel.Events.OpenRename -> handleShowRenameDialog(event.recipe)
        }
    }
}
