/*
 * Retrofit API returning the filter options response whose filters and detected country fill
 * FilterHolder and UserLocationHolder.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.api.response.filter.GetFilterOptionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FilterResource {

    /**
     * The country and roaster filters, named in the language of languageCode, and the country the
     * backend detects for the user.
     */
    @GET("filters/options")
    suspend fun getFilterOptions(@Query("languageCode") languageCode: String): GetFilterOptionsResponse
}
