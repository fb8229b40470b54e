/*
 * Declares retrieval of capsules as a paged flow, optionally narrowed by a search string.
 */
package co.mirafen.morning.data.repository

import androidx.paging.PagingData
import co.mirafen.morning.model.Capsule
import kotlinx.coroutines.flow.Flow

interface CapsuleRepository {

    suspend fun retrieveCapsules(search: String?): Flow<PagingData<Capsule>>
}
