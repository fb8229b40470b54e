/*
 * Supplies roaster and recipe data from a RoasterResource, either as paged flows built with the
 * Paging library or as one-shot lists wrapped in a Result. The paged methods configure a Pager
 * whose factory builds a fresh RecipePagingSource or RoasterPagingSource. Each source passes its
 * integer page key as the skip argument of a remote list call and derives the neighbouring keys
 * from it. search and scan call the resource's search directly, turning filters into request
 * arguments and catching failures into a Result.
 */
package co.mirafen.morning.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.mirafen.morning.data.network.RoasterResource
import co.mirafen.morning.model.DefaultFilters
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.FilterType
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.Roaster
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

@Singleton
class RoasterRepositoryImpl @Inject constructor(
    private val roasterResource: RoasterResource
) : RoasterRepository {

    companion object {
        /**
         * Serves as the page size and initial load size for both Pagers, as the take for search
         * and scan, and as the threshold below which a loaded page counts as the last.
         */
        private const val NETWORK_PAGE_SIZE = 20
        private const val STARTING_PAGE_INDEX = 0
    }

    override suspend fun fetchPartnerRoasters(countries: List<Int>?): Flow<PagingData<Roaster>> {
        return fetchRoasters(true, countries)
    }

    override suspend fun fetchNonPartnerRoasters(countries: List<Int>?): Flow<PagingData<Roaster>> {
        return fetchRoasters(false, countries)
    }

    /**
     * The initial load matches the page size, so every request asks for 20 items. The factory
     * captures isPartner and countries, so each invalidation gets a new source with the same
     * arguments.
     */
    override suspend fun fetchRoasters(
        isPartner: Boolean,
        countries: List<Int>?
    ): Flow<PagingData<Roaster>> {
        return Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = NETWORK_PAGE_SIZE
            ),
            initialKey = STARTING_PAGE_INDEX,
            pagingSourceFactory = {
                RoasterPagingSource(
                    roasterResource = roasterResource,
                    isPartner = isPartner,
                    countries = countries
                )
            }
        ).flow
    }

    /**
     * Cold flow: the featured list is requested each time the flow is collected and emitted once,
     * and an exception from the resource reaches the collector.
     */
    override suspend fun fetchFeaturedRoasters(): Flow<List<Roaster>> = flow {
        emit(roasterResource.listOfFeaturedRoasters())
    }

    override suspend fun fetchRoasterRecipes(roasterId: Int): Flow<PagingData<Recipe>> {
        return Pager(
            config = PagingConfig(
                pageSize = NETWORK_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = NETWORK_PAGE_SIZE
            ),
            initialKey = STARTING_PAGE_INDEX,
            pagingSourceFactory = {
                RecipePagingSource(
                    roasterResource = roasterResource,
                    roasterId = roasterId
                )
            }
        ).flow
    }

    override suspend fun search(
        searchText: String?,
        filtersList: List<Filter>?,
        formPage: Int,
        withCapsule: Boolean?
    ): Result<List<Recipe>> {
        // Any exception thrown below, whether from building the arguments or from the network
        // call, becomes a failed Result instead of propagating.
        return runCatching {
            val q = if (searchText.isNullOrEmpty()) null else searchText

            // A null filtersList leaves cupSizes, countries and roasters null, while a list
            // without matching filters yields empty lists. The filter whose id equals
            // DefaultFilters.capSizeShortId maps to SHORT and any other cup size maps to LONG.
            val cupSizes = filtersList?.filter { it.type == FilterType.CUP_SIZE }?.map {
                if (it.id == DefaultFilters.capSizeShortId) "SHORT" else "LONG"
            }

            val countries = filtersList?.filter { it.type == FilterType.COUNTRY }?.map { it.id }

            val roasters = filtersList?.filter { it.type == FilterType.ROASTER }?.map { it.id }

            // This is true if any FOR_SALE filter is present and false for a null list, and it is
            // passed on below as true or null, never false.
            val onlyForSale = filtersList?.any { it.type == FilterType.FOR_SALE } == true

            // formPage is sent unchanged as skip, and each result item is unwrapped to its recipe.
            roasterResource.search(
                q = q,
                onlyForSale = if (onlyForSale) true else null,
                onlyCapsule = withCapsule,
                cupSizes = cupSizes,
                countries = countries,
                roasters = roasters,
                take = NETWORK_PAGE_SIZE,
                skip = formPage
            ).map { it.recipe }
        }
    }

    override suspend fun scan(
        imageUrl: String?,
        formPage: Int,
        withCapsule: Boolean?
    ): Result<List<Recipe>> {
        // Sends the image URL as the search text, with no filters other than the capsule flag.
        return runCatching {
            roasterResource.search(
                q = imageUrl, take = NETWORK_PAGE_SIZE,
                onlyCapsule = withCapsule,
                skip = formPage
            ).map { it.recipe }

        }
    }

    class RecipePagingSource(
        private val roasterResource: RoasterResource,
        private val roasterId: Int
    ) : PagingSource<Int, Recipe>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Recipe> {
            return try {
                // A null key starts at 0, and the key itself is sent as skip.
                val position = params.key ?: 0
                val recipes = roasterResource.listOfRoasterRecipes(
                    roasterId = roasterId,
                    sortType = "name",
                    take = params.loadSize,
                    skip = position
                )

                var nextKey: Int? = null
                // A full page means more data may follow: at key 0, a page of 20 gives next key 1,
                // while 19 items end paging with a null next key.
                if (recipes.isNotEmpty() && recipes.size >= NETWORK_PAGE_SIZE) {
                    nextKey = position + 1
                }
                // Key 0 has no previous page, and key 3 points back to 2.
                LoadResult.Page(
                    data = recipes,
                    prevKey = if (position != STARTING_PAGE_INDEX) position - 1 else null,
                    nextKey = nextKey
                )
            } catch (exception: IOException) {
                // Only IOException and HttpException become an error result, and any other
                // exception propagates out of load.
                return LoadResult.Error(exception)
            } catch (exception: HttpException) {
                return LoadResult.Error(exception)
            }
        }

        /**
         * Rebuilds the key of the page nearest the anchor. A page with prevKey 2 yields 3, the
         * first page (prevKey null, nextKey 1) yields 0, and no anchor yields null, so the next
         * load starts at 0.
         */
        override fun getRefreshKey(state: PagingState<Int, Recipe>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }

    /**
     * Works like RecipePagingSource but lists roasters, forwarding the partner flag and the
     * optional country ids with each request.
     */
    class RoasterPagingSource(
        private val roasterResource: RoasterResource,
        private val isPartner: Boolean = true,
        private val countries: List<Int>?
    ) : PagingSource<Int, Roaster>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Roaster> {
            return try {
                val position = params.key ?: 0
                val roasters = roasterResource.listOfRoasters(
                    sortType = "name",
                    take = params.loadSize,
                    skip = position,
                    isPartner = isPartner,
                    countries = countries
                )
                var nextKey: Int? = null
                // This uses the same end-of-data rule as recipes, so a page shorter than 20 ends
                // paging.
                if (roasters.isNotEmpty() && roasters.size >= NETWORK_PAGE_SIZE) {
                    nextKey = position + 1
                }
                LoadResult.Page(
                    data = roasters,
                    prevKey = if (position != STARTING_PAGE_INDEX) position - 1 else null,
                    nextKey = nextKey
                )
            } catch (exception: IOException) {
                return LoadResult.Error(exception)
            } catch (exception: HttpException) {
                return LoadResult.Error(exception)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, Roaster>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }
        }
    }
}
