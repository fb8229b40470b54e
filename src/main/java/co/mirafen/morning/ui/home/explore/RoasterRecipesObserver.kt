/*
 * Collects recipe lists from the view model with collectLatest, so a newer list cancels handling
 * of an older one.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.flow.collectLatest

internal class RoasterRecipesObserver(
    private val exploreFragment: ExploreFragment,
) {
    suspend operator fun invoke() {
        exploreFragment.viewModel.roasterRecipesState.collectLatest { list ->
            RecipeListCollector(exploreFragment)(list)
        }
    }
}
