/*
 * Marks the given notifications as read through the network resource, returning success or failure
 * as a Result.
 */
package co.mirafen.morning.data.usecase.notifications

import co.mirafen.morning.data.network.NotificationsResource
import co.mirafen.morning.model.MarkReadParams
import javax.inject.Inject

class MarkAsReadUseCase @Inject constructor(
    private val notificationResource: NotificationsResource
) {

    suspend fun perform(ids: List<Int>): Result<Unit> {
        return runCatching {
            // The request params pair a fixed true flag with the ids, so this use case never sends
            // false.
            notificationResource.markAsRead(MarkReadParams(true, ids))
        }
    }
}
