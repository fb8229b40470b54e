/*
 * Each invocation builds a fresh RoasterPartnerNoneCollector for the fragment and suspends until
 * its collect() returns.
 */
package co.mirafen.morning.ui.home.explore

internal class RoasterPagingObserver(
    private val exploreFragment: ExploreFragment,
) {
    suspend operator fun invoke() {
        RoasterPartnerNoneCollector(exploreFragment).collect()
    }
}
