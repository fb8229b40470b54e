/*
 * Declares roaster data access: paged partner, non-partner or combined roaster lists, each
 * optionally narrowed by country ids, plus a featured list and a roaster's paged recipes. scan and
 * search return kotlin.Result holding a plain List rather than a Flow, so a failure arrives as a
 * value.
 */
package co.mirafen.morning.data.repository

import androidx.paging.PagingData
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Roaster
import kotlin.Result
import kotlinx.coroutines.flow.Flow

interface RoasterRepository {

    suspend fun fetchPartnerRoasters(countries: List<Int>?): Flow<PagingData<Roaster>>

    suspend fun fetchNonPartnerRoasters(countries: List<Int>?): Flow<PagingData<Roaster>>

    suspend fun fetchRoasters(isPartner: Boolean, countries: List<Int>?): Flow<PagingData<Roaster>>

    suspend fun fetchFeaturedRoasters(): Flow<List<Roaster>>

    suspend fun fetchRoasterRecipes(roasterId: Int): Flow<PagingData<Recipe>>

    suspend fun scan(
        imageUrl: String?,
        formPage: Int,
        withCapsule: Boolean?
    ): Result<List<Recipe>>

    suspend fun search(
        searchText: String?,
        filtersList: List<Filter>?,
        formPage: Int,
        withCapsule: Boolean?
    ): Result<List<Recipe>>
}
