/*
 * Passes each recipes UI state to the action returned by recipesUiStateAction.
 */
package co.mirafen.morning.ui.search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectRecipesUiState() {
    viewModel.recipesUiState
        .collectLatest(recipesUiStateAction())
}
