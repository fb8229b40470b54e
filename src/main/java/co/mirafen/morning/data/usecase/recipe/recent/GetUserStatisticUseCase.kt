/*
 * Loads the user's statistics from UserResource, turning any exception thrown by the call into a
 * failed Result so callers need no try-catch.
 */
package co.mirafen.morning.data.usecase.recipe.recent

import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.model.StatisticsResponse
import javax.inject.Inject

class GetUserStatisticUseCase
    @Inject
    constructor(
        private val userResource: UserResource,
    ) {
        suspend fun perform(): Result<StatisticsResponse> =
            kotlin.runCatching {
                userResource.getStatistics()
            }
    }
