/*
 * Shows the fragment's loading indicator while the view model's loading flow emits true, and hides
 * it otherwise.
 */
package co.mirafen.morning.ui.search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectLoadingState() {
    viewModel.loadingState.collectLatest { isLoading ->
        if (isLoading) {
            showLoadingIndicator()
        } else {
            hideLoadingIndicator()
        }
    }
}
