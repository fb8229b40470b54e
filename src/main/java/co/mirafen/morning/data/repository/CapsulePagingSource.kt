/*
 * Loads capsules page by page for the Paging library, sorted by name and optionally filtered by a
 * search string. Each page key is passed directly as the skip argument. IO and HTTP failures come
 * back as error results instead of being thrown.
 */
package co.mirafen.morning.data.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.mirafen.morning.data.network.CapsuleResource
import co.mirafen.morning.data.repository.CapsuleRepositoryImpl.Companion.NETWORK_PAGE_SIZE
import co.mirafen.morning.data.repository.CapsuleRepositoryImpl.Companion.STARTING_PAGE_INDEX
import co.mirafen.morning.model.Capsule
import java.io.IOException
import retrofit2.HttpException

class CapsulePagingSource(
    private val capsuleResource: CapsuleResource,
    private val search: String? = null
) : PagingSource<Int, Capsule>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Capsule> {
        return try {
            val nextPageNumber = params.key ?: STARTING_PAGE_INDEX
            val response = capsuleResource.listOfCapsules(
                sort = "name",
                limit = params.loadSize,
                skip = nextPageNumber,
                search = search
            )

            // A short page ends paging. For example, 12 items against a page size of 20 give no
            // next key, while 20 items on page 0 give a next key of 1.
            val nextKey = if (response.isEmpty() || response.size < NETWORK_PAGE_SIZE) {
                null
            } else {
                nextPageNumber + 1
            }
            LoadResult.Page(
                data = response,
                prevKey = when (nextPageNumber) {
                    // The first page has no previous key, so paging never loads backward past it.
                    STARTING_PAGE_INDEX -> null
                    else -> nextPageNumber - 1
                },
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Capsule>): Int? {
        // A refresh restarts from the page nearest the anchor, taking its key from that page's
        // previous or next key.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
