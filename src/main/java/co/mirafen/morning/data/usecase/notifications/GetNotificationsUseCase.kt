/*
 * Loads a page of notifications from the network resource, with or without a read filter, and
 * wraps any failure in a Result.
 */
package co.mirafen.morning.data.usecase.notifications

import co.mirafen.morning.data.network.NotificationsResource
import co.mirafen.morning.model.Notification
import javax.inject.Inject

class GetNotificationsUseCase @Inject constructor(
    private val notificationResource: NotificationsResource
) {

    /**
     * This is the unfiltered page: pageSize and from, null included, go to the resource unchanged.
     */
    suspend fun perform(
        pageSize: Int,
        from: String?,
    ): Result<List<Notification>> {
        return runCatching {
            notificationResource.getNotificationsAll(pageSize, from)
        }
    }

    /**
     * Kotlin picks this overload only when a read flag is passed, which sends the request to the
     * filtered endpoint.
     */
    suspend fun perform(
        pageSize: Int,
        from: String?,
        read: Boolean,
    ): Result<List<Notification>> {
        return runCatching {
            notificationResource.getNotificationsFiltered(pageSize, from, read)
        }
    }
}
