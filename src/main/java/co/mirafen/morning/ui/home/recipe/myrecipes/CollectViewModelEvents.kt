/*
 * Collects the view model's main event flow and applies each event to the given fragment. An event
 * may scroll the list, select a tab, navigate to brewing, show a toast or an error, or toggle the
 * empty-machine view. Like the menu collector, it runs in its own coroutine under the view
 * lifecycle.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectViewModelEvents(recipesFragment: MyRecipesNewFragment) {
    recipesFragment.viewModel.eventsFlow.collectLatest { events ->
        when (events) {
            is MyRecipesNewViewModel.Events.ScrollToPosition -> {
                recipesFragment.handleScrollToPositionEvent(events.position)
            }

            is MyRecipesNewViewModel.Events.OpenBrew -> {
                recipesFragment.navigateToBrew(events.recipe, events.userId)
            }

            is MyRecipesNewViewModel.Events.ShowToast -> {
                Toast.makeText(
                    recipesFragment.requireContext(),
                    events.text.buildCharSequence(recipesFragment.requireContext()),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is MyRecipesNewViewModel.Events.SelectTab -> {
                // The tab position is passed as it arrives; nothing here checks it against the
                // number of tabs.
                recipesFragment.binding.rifView.selectTab(events.position)
            }

            is MyRecipesNewViewModel.Events.HandleError -> {
                recipesFragment.showError(events.throwable)
            }

            is MyRecipesNewViewModel.Events.MachineEmptyViewSetVisible -> {
                // GONE rather than INVISIBLE, so the hidden empty view takes up no layout space.
                recipesFragment.binding.machineEmptyView.root.visibility =
                    if (events.isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
