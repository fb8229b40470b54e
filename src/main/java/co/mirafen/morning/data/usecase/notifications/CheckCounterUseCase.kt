/*
 * Fetches the notification counter from the network resource and returns it wrapped in a Result.
 */
package co.mirafen.morning.data.usecase.notifications

import co.mirafen.morning.data.network.NotificationsResource
import co.mirafen.morning.model.CheckCounter
import javax.inject.Inject

class CheckCounterUseCase @Inject constructor(
    private val notificationsResource: NotificationsResource
) {

    suspend fun perform(): Result<CheckCounter> {
        // runCatching turns any thrown failure into a failed Result, so callers check the Result
        // instead of catching exceptions.
        return runCatching { notificationsResource.checkCounter() }
    }
}
