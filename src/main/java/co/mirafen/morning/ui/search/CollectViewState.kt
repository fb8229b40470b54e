/*
 * Switches the search screen's result, divider and no-result views to match the data state of each
 * view-state emission.
 */
package co.mirafen.morning.ui.search

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectViewState() {
    viewModel.viewStateFlow.collectLatest { viewState ->
        binding.apply {
            when (viewState.dataState) {
                SearchViewModel.DataState.EMPTY_STATE -> {
                    // Both empty states clear the adapter list; EMPTY_STATE hides every section,
                    // while NO_DATA shows only the no-result layout.
                    adapter.submitList(null)
                    divider.visibility = View.GONE
                    dataLayout.visibility = View.GONE
                    noSearchResultLayout.visibility = View.GONE
                }
                SearchViewModel.DataState.NO_DATA -> {
                    adapter.submitList(null)
                    dataLayout.visibility = View.GONE
                    divider.visibility = View.GONE
                    noSearchResultLayout.visibility = View.VISIBLE
                }
                // The adapter list is left untouched here, so results submitted elsewhere stay in
                // place.
                SearchViewModel.DataState.DATA_EXIST -> {
                    dataLayout.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    noSearchResultLayout.visibility = View.GONE
                }
            }
        }
    }
}
