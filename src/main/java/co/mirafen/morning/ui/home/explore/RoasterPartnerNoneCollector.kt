/*
 * Collects the roaster-partner none-state flow; collectLatest cancels an unfinished handler run
 * when a newer value arrives.
 */
package co.mirafen.morning.ui.home.explore

import kotlinx.coroutines.flow.collectLatest

internal class RoasterPartnerNoneCollector(private val f: ExploreFragment) {
    suspend fun collect() {
        f.viewModel.roasterPartnerNonePartnerState.collectLatest(roasterPartnerNoneHandler(f))
    }
}
