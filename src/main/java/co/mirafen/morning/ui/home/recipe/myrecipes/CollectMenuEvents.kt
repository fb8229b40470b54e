/*
 * Collects the view model's menu-event flow and turns each event into a UI action on the given
 * fragment. Those actions open or hide the bottom menu, show dialogs, toasts or errors, or launch
 * the browser or the share flow. The call suspends for as long as the flow is being collected, so
 * the caller runs it in its own coroutine beside the other collectors.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.widget.Toast
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.util.share
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectMenuEvents(recipesFragment: MyRecipesNewFragment) {
    // With collectLatest, a newer event cancels the handler of the previous event if that handler
    // is still suspended, so only the latest event is guaranteed to finish.
    recipesFragment.viewModel.menuEventsFlow.collectLatest { events ->
        when (events) {
            is MenuActionsViewModel.Events.OpenBottomMenu -> {
                recipesFragment.handleOpenBottomMenuEvent(events)
            }

            is MenuActionsViewModel.Events.OpenRename -> {
                recipesFragment.handleShowRenameDialog(events.recipe)
            }

            is MenuActionsViewModel.Events.HideBottomMenu -> {
                recipesFragment.hideBottomMenu()
            }

            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> {
                recipesFragment.showMachineListIsFullDialog()
            }

            is MenuActionsViewModel.Events.ShowToast -> {
                // requireContext throws IllegalStateException if the fragment is detached. The
                // text is resolved to a CharSequence against that context only when the toast is
                // shown.
                Toast.makeText(
                    recipesFragment.requireContext(),
                    events.text.buildCharSequence(recipesFragment.requireContext()),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is MenuActionsViewModel.Events.OpenBrowser -> {
                BrowserActivity.launch(recipesFragment.requireActivity(), events.url)
            }

            is MenuActionsViewModel.Events.OpenShare -> {
                share(recipesFragment.activity, events.recipe)
            }

            is MenuActionsViewModel.Events.HandleError -> {
                recipesFragment.showError(events.throwable)
            }

            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> {
                recipesFragment.handleShowSyncApproveDialog(events)
            }
        }
    }
}
