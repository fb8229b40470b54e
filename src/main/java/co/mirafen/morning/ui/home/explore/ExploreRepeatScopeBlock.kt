/*
 * Starts three sibling coroutines in the given scope, one per observer, so featured roasters,
 * recipes and paging collect concurrently and stop together on cancellation.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExploreRepeatScopeBlock(
    private val exploreFragment: ExploreFragment,
) {
    operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            FeaturedRoastersObserver(exploreFragment)()
        }
        scope.launch {
            RoasterRecipesObserver(exploreFragment)()
        }
        scope.launch {
            RoasterPagingObserver(exploreFragment)()
        }
    }
}
