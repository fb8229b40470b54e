/*
 * Collects featured roasters from the view model, cancelling unfinished handling of a previous
 * list when a newer one arrives.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.flow.collectLatest

internal class FeaturedRoastersObserver(
    private val exploreFragment: ExploreFragment,
) {
    suspend operator fun invoke() {
        exploreFragment.viewModel.featuredRoastersUiState.collectLatest { list ->
            FeaturedRoastersCollector(exploreFragment)(list)
        }
    }
}
