/*
 * Declares the Retrofit endpoints for the signed-in user: profile, avatar upload, country, info
 * and settings updates, the country list, recent and favourite recipes, and statistics. No user id
 * is ever passed; the user paths all sit under users/me. Each suspend call resumes with the
 * decoded reply or throws.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.Country
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.StatisticsResponse
import co.mirafen.morning.model.User
import co.mirafen.morning.model.UserAvatar
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The signed-in user's profile, settings and recipe history.
 */
interface UserResource {

    @GET("users/me")
    suspend fun getUser(): User

    /**
     * The part is sent as given, so it must carry its own form name and content type; Retrofit
     * takes none from the annotation here.
     */
    @Multipart
    @POST("users/me/avatar")
    suspend fun updateUserAvatar(@Part image: MultipartBody.Part): UserAvatar

    /**
     * Each map is sent as one JSON object whose keys are used as written, here with numeric
     * values.
     */
    @PATCH("users/me/country")
    suspend fun updateCountry(@Body body: Map<String, Int>)

    @PATCH("users/me")
    suspend fun updateInfo(@Body body: Map<String, String>)

    @PATCH("users/me/params")
    suspend fun updateParams(@Body body: Map<String, Boolean>)

    @GET("countries")
    suspend fun getCounties(): List<Country>

    /**
     * from is a nullable String here, unlike the Int page in listOfFavoriteUserRecipesV2; a null
     * leaves it out of the request.
     */
    @GET("users/me/recipes/recent")
    suspend fun listUserRecentRecipes(
        @Query("pageSize") pageSize: Int,
        @Query("from") from: String?
    ): List<RecipeType>

    @GET("users/me/statistics")
    suspend fun getStatistics(): StatisticsResponse

    /**
     * The query name is pageSize in camel case, not the pagesize used by RecipeResource.
     */
    @GET("users/me/recipes/favorites")
    suspend fun listOfFavoriteUserRecipesV2(
        @Query("pageSize") pageSize: Int,
        @Query("from") from: Int
    ): List<RecipeType>
}
