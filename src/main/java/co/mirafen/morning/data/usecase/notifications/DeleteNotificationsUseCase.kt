/*
 * Deletes notifications by their ids through the network resource, returning success or failure as
 * a Result.
 */
package co.mirafen.morning.data.usecase.notifications

import co.mirafen.morning.data.network.NotificationsResource
import javax.inject.Inject

class DeleteNotificationsUseCase @Inject constructor(
    private val notificationResource: NotificationsResource
) {

    suspend fun perform(ids: List<Int>): Result<Unit> {
        // Any exception from the call becomes a failed Result, so nothing is thrown to the caller.
        return runCatching {
            notificationResource.deleteNotifications(ids)
        }
    }
}
