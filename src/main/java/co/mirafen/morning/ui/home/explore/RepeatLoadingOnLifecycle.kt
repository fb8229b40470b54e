/*
 * Mirrors the view model's loading flag onto the fragment's loading indicator while the view
 * lifecycle is at least minActiveState.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun ExploreFragment.repeatLoadingOnLifecycle(
    fragment: Fragment,
    minActiveState: Lifecycle.State
) {
    // Collection restarts each time the view reaches minActiveState and is cancelled when it drops
    // below.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch {
            viewModel.loadingState.collectLatest {
                if (it) showLoadingIndicator { }
                else hideLoadingIndicator()
            }
        }
    }
}
