/*
 * Renders the recent-recipes view state into RecentFragment's binding by showing or hiding the
 * no-recent and no-machine views and picking the empty text by filter. Because it uses
 * collectLatest, a render still running is dropped when a newer state arrives, so the views always
 * end on the latest state.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.core.view.isVisible

import co.mirafen.morning.R
import co.mirafen.morning.ui.home.recipe.RecipeToggleFilter

import kotlinx.coroutines.flow.collectLatest

suspend fun RecentFragment.collectViewState() = viewModel
    .viewStateFlow
    .collectLatest { state ->
        binding.recipesEmptyView.root.isVisible = state.isNoRecentVisible

        when (state.filter) {
            RecipeToggleFilter.MACHINE -> binding.recipesEmptyView.text.setText(
                getString(R.string.no_recent_brew_machine)
            )
            RecipeToggleFilter.MINE -> binding.recipesEmptyView.text.setText(
                getString(R.string.no_recent_brew_mine)
            )
            // Other filters keep the current empty text
            else -> Unit
        }

        binding.machineEmptyView.root.isVisible = state.isNoMachineVisible
    }
