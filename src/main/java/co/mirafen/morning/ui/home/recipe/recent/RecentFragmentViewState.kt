/*
 * Renders each view state from the view model into the binding, in a coroutine launched in the
 * scope the caller passes in.
 */
package co.mirafen.morning.ui.home.recipe.recent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun RecentFragment.launchViewStateCollector(scope: CoroutineScope) {
  scope.launch {
    collectViewState()
  }
}

private suspend fun RecentFragment.collectViewState() {
  viewModel.viewState.collectLatest { state ->
    binding.render(state)
  }
}
