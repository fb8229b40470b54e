/*
 * Shows the loading indicator with the state's resource id while loading, and hides it otherwise.
 */
package co.mirafen.morning.ui.home.brew.espresso

import kotlinx.coroutines.flow.collectLatest

suspend fun EspressoFragment.collectLoadingState() =
    viewModel.loadingState.collectLatest { when {
        it.isLoading -> showLoadingIndicator(it.resId)
        else -> hideLoadingIndicator()
    } }
