/*
 * Builds a paged capsule flow in which each load comes from a fresh CapsulePagingSource bound to
 * the given search.
 */
package co.mirafen.morning.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import co.mirafen.morning.data.network.CapsuleResource
import co.mirafen.morning.model.Capsule
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class CapsuleRepositoryImpl @Inject constructor(
    private val capsuleResource: CapsuleResource
) : CapsuleRepository {

    override suspend fun retrieveCapsules(search: String?): Flow<PagingData<Capsule>> {
        // The initial load equals the page size, so the first page holds 20 items rather than the
        // library's default of three pages.
        val pagingConfig = PagingConfig(
            pageSize = NETWORK_PAGE_SIZE,
            enablePlaceholders = false,
            initialLoadSize = NETWORK_PAGE_SIZE
        )
        return Pager(
            config = pagingConfig,
            initialKey = STARTING_PAGE_INDEX,
            pagingSourceFactory = { CapsulePagingSource(capsuleResource, search = search) }
        ).flow
    }

    /**
     * CapsulePagingSource also uses these values for its end-of-data and first-page checks.
     */
    companion object {
        const val NETWORK_PAGE_SIZE = 20
        const val STARTING_PAGE_INDEX = 0
    }
}
