/*
 * Passes each paging snapshot to the roaster adapter, where submitData suspends while that
 * generation stays current.
 */
package co.mirafen.morning.ui.home.explore

import androidx.paging.PagingData
import co.mirafen.morning.model.Roaster

internal class RoasterPagingCollector(
    private val exploreFragment: ExploreFragment,
) {
    suspend operator fun invoke(data: PagingData<Roaster>) {
        exploreFragment.roasterAdapter.submitData(data)
    }
}
