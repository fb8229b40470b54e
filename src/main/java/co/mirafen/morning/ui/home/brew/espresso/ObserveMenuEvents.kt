/*
 * Dispatches each menu event from the view model to a fragment action: bottom menu handling,
 * rename and sync dialogs, toasts, BrowserActivity, sharing and error display. collectLatest
 * cancels an unfinished dispatch when a newer event arrives.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.widget.Toast
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

internal suspend fun EspressoFragment.observeMenuEvents() {
    viewModel.menuEventsFlow.collectLatest { events ->
        when (events) {
            is MenuActionsViewModel.Events.OpenBottomMenu -> {
                handleOpenBottomMenuEvent(events)
            }
            is MenuActionsViewModel.Events.OpenRename -> {
                handleShowRenameDialog(events.recipe)
            }
            is MenuActionsViewModel.Events.HideBottomMenu -> {
                hideBottomMenu()
            }
            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> {
                showMachineListIsFullDialog()
            }
            is MenuActionsViewModel.Events.ShowToast -> {
                // The event text is built into a CharSequence using the context, and the toast
                // shows it with the short duration.
                Toast.makeText(requireContext(), events.text.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
            }
            is MenuActionsViewModel.Events.OpenBrowser -> {
                // requireActivity throws if the fragment has no activity, as requireContext does
                // in the toast branch.
                BrowserActivity.launch(requireActivity(), events.url)
            }
            is MenuActionsViewModel.Events.OpenShare -> {
                share(activity, events.recipe)
            }
            is MenuActionsViewModel.Events.HandleError -> {
                showError(events.throwable)
            }
            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> {
                handleShowSyncApproveDialog(events)
            }
        }
    }
}
