/*
 * Retrofit API that pages through the capsule catalogue with sort, page size, page number and
 * search query parameters.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.Capsule
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves out a null search, so the page is then unfiltered.
 */
interface CapsuleResource {

    /**
     * A page of the capsule catalogue: skip is the page number, limit its size.
     */
    @GET("capsules")
    suspend fun listOfCapsules(
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("search") search: String?
    ): List<Capsule>
}
