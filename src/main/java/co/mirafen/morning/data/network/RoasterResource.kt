/*
 * Declares the roaster and search endpoints as Retrofit suspend GET calls, each resuming with the
 * decoded list or object or throwing. The search parameters that default to null can be skipped by
 * the caller, and Retrofit then leaves them out of the query. take and skip have no default and
 * must always be given.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.Roaster
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Roasters, their recipes and the recipe search. Lists are paged by page number (skip) of take
 * items; a null query value is left out of the request and a list repeats its query name.
 */
interface RoasterResource {

    @GET("roasters/featured")
    suspend fun listOfFeaturedRoasters(): List<Roaster>

    /**
     * A null countries list drops the country filter entirely, while an empty list adds no
     * countries parameter either. sortType is sent as given.
     */
    @GET("roasters")
    suspend fun listOfRoasters(
        @Query("sortType") sortType: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Query("isPartner") isPartner: Boolean,
        @Query("countries") countries: List<Int>?
    ): List<Roaster>

    /**
     * Returns plain Recipe items, unlike the search and getRecipeById, which return the RecipeType
     * wrapper.
     */
    @GET("roasters/{roasterId}/recipes")
    suspend fun listOfRoasterRecipes(
        @Path("roasterId") roasterId: Int,
        @Query("sortType") sortType: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): List<Recipe>

    /**
     * q is the search text (or the URL of a scanned image); cupSizes holds SHORT or LONG.
     */
    @GET("search")
    suspend fun search(
        @Query("q") q: String?,
        @Query("onlyForSale") onlyForSale: Boolean? = null,
        @Query("onlyCapsule") onlyCapsule: Boolean? = null,
        @Query("cupSizes") cupSizes: List<String>? = null,
        @Query("countries") countries: List<Int>? = null,
        @Query("roasters") roasters: List<Int>? = null,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): List<RecipeType>

    /**
     * Fetches a single recipe by its numeric id, wrapped in RecipeType like the other
     * single-recipe replies.
     */
    @GET("recipes/{id}")
    suspend fun getRecipeById(@Path("id") id: Int): RecipeType
}
