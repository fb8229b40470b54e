package co.mirafen.morning.ui.home.explore

import androidx.paging.PagingData
import co.mirafen.morning.model.Roaster

/**
 * Hands each page of the roaster list to the roaster adapter.
 */
internal fun roasterPartnerNoneHandler(f: ExploreFragment): suspend (PagingData<Roaster>) -> Unit =
    { data -> RoasterPagingCollector(f)(data) }
