/*
 * Shows or hides the loading indicator to follow the view model's loading flag, but only while the
 * fragment's view lifecycle is at least a given state. Each time that state is reached,
 * repeatOnLifecycle runs its block, which launches the collector in the block's scope; falling
 * below the state cancels it.
 */
package co.mirafen.morning.ui.home.recipe.recent

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun RecentFragment.launchLoadingCollector(scope: CoroutineScope) {
  scope.launch {
    collectLoadingState()
  }
}

private suspend fun RecentFragment.repeatLoading(
  fragment: Fragment,
  minActiveState: Lifecycle.State,
) {
  val lifecycle = fragment.viewLifecycleOwner.lifecycle
  lifecycle.repeatOnLifecycle(minActiveState) {
    launchLoadingCollector(this)
  }
}

private suspend fun RecentFragment.collectLoadingState() {
  // collectLatest drops the handling of a loading value as soon as a newer value arrives.
  viewModel.loadingState.collectLatest { loading ->
    if (loading) {
      showLoadingIndicator { }
    } else {
      hideLoadingIndicator()
    }
  }
}
