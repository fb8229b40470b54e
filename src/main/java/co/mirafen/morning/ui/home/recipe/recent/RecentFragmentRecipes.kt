/*
 * Sends the view model's recipe lists to the adapter while the fragment's view lifecycle is at
 * least a given state. The collector is launched in the repeatOnLifecycle scope, so it restarts
 * when that state is reached again.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun RecentFragment.launchRecipesCollector(scope: CoroutineScope) {
  scope.launch {
    collectRecipes()
  }
}

private suspend fun RecentFragment.repeatRecipes(
  fragment: Fragment,
  minActiveState: Lifecycle.State,
) {
  val lifecycle = fragment.viewLifecycleOwner.lifecycle
  lifecycle.repeatOnLifecycle(minActiveState) {
    launchRecipesCollector(this)
  }
}

private suspend fun RecentFragment.collectRecipes() {
  // When isNewData is set, a null list is submitted first to clear the current items before the
  // new list is submitted.
  viewModel.recipesUiState.collectLatest { state ->
    if (state.isNewData) adapter.submitList(null)
    adapter.submitList(state.items)
  }
}
