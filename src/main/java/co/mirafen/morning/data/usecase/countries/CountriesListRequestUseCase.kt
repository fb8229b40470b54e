/*
 * Exposes the country list from UserResource as a cold Flow that emits the whole list once.
 */
package co.mirafen.morning.data.usecase.countries

import co.mirafen.morning.data.network.UserResource
import co.mirafen.morning.model.Country

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CountriesListRequestUseCase @Inject constructor(
    private val userResource: UserResource
) {

    suspend fun perform(): Flow<List<Country>> {
        // Nothing is requested until the flow is collected, each collection makes a fresh
        // getCounties call, and errors surface to the collector.
        return flow {
            val response = userResource.getCounties()
            emit(response)
        }
    }
}
