/*
 * Takes a filter list, suspends for 200 ms and returns success; the list is neither read nor
 * stored.
 */
package co.mirafen.morning.data.usecase.filter

import co.mirafen.morning.model.Filter

import javax.inject.Inject

import kotlinx.coroutines.delay

class FilterListSetUseCase @Inject constructor() {

    suspend fun perform(filters: List<Filter>): Result<Unit> {
        return try {
            delay(200)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
