/*
 * Retrofit API for the home banners, fetched in one GET of the banners path.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.Banners
import retrofit2.http.GET

interface BannersResource {

    @GET("banners")
    suspend fun listOfBanners(): Banners
}
