/*
 * Declares the recipe endpoints as Retrofit suspend functions. They cover creating, updating and
 * deleting recipes, favourites, paged lists for the user, favourites and roasters, and the machine
 * list with its delete, sync and reorder. A recipe can also be looked up from a share link. Each
 * call sends one request and either resumes with the decoded body or throws, so a caller sees
 * success or an exception. RecipeRepositoryImpl wraps the single calls in cold flows. It feeds the
 * list calls page numbers counted from 0, with a page size of 20.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.CoffeeRecipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.api.payload.FavoritePayload
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Recipes of the user, of the machine and of roasters. Lists are paged by page number (from) of
 * pagesize recipes; fields names the field they are sorted by.
 */
interface RecipeResource {

    /**
     * The reply wraps the saved recipe in RecipeType, and callers read its recipe property.
     */
    @POST("recipes")
    suspend fun createCoffeeRecipe(@Body payload: CoffeeRecipe): RecipeType

    /**
     * recipeId must name the recipe in the body; the repository takes it from the payload's own
     * id.
     */
    @PUT("recipes/{recipeId}")
    suspend fun updateCoffeeRecipe(
        @Path("recipeId") recipeId: Int,
        @Body payload: CoffeeRecipe
    ): RecipeType

    @DELETE("recipes/{recipeId}")
    suspend fun deleteUserRecipe(@Path("recipeId") recipeId: Int)

    /**
     * The body holds the wanted favourite state as a Boolean, not a toggle command, so the caller
     * must know which state it wants.
     */
    @PUT("recipes/{recipeId}/favorite")
    suspend fun updateUserFavoriteRecipeV2(
        @Path("recipeId") recipeId: Int,
        @Body payload: FavoritePayload
    )

    @GET("recipes/user")
    suspend fun listOfUserRecipes(
        @Query("fields") fields: String,
        @Query("pagesize") pagesize: Int,
        @Query("from") from: Int
    ): List<RecipeType>

    @GET("recipes/favorites")
    suspend fun listOfFavoriteUserRecipes(
        @Query("fields") fields: String,
        @Query("pagesize") pagesize: Int,
        @Query("from") from: Int
    ): List<RecipeType>

    @GET("recipes/roaster/{id}")
    suspend fun listOfRoasterRecipes(
        @Path("id") id: Int,
        @Query("fields") fields: String,
        @Query("pagesize") pagesize: Int,
        @Query("from") from: Int
    ): List<RecipeType>

    /**
     * Recipes of all partner (or all other) roasters.
     */
    @GET("recipes/roaster")
    suspend fun listOfRoastersRecipes(
        @Query("isPartner") isPartner: Boolean,
        @Query("fields") fields: String,
        @Query("pagesize") pagesize: Int,
        @Query("from") from: Int
    ): List<RecipeType>

    @DELETE("recipes/roaster/{recipeId}")
    suspend fun deleteRoasterRecipe(@Path("recipeId") recipeId: Int)

    /**
     * Takes no page or size, so the whole list comes back in one reply.
     */
    @GET("recipes/machine")
    suspend fun listOfMachineRecipes(): List<RecipeType>

    @DELETE("recipes/machine/{recipeId}")
    suspend fun deleteMachineRecipe(@Path("recipeId") recipeId: Int)

    /**
     * Brings the machine's copy of the recipe up to date and returns it.
     */
    @POST("recipes/machine/{recipeId}/sync")
    suspend fun syncMachineRecipe(@Path("recipeId") recipeId: Int): RecipeType

    /**
     * The new order is sent as a query parameter, and the request has no body.
     */
    @PATCH("recipes/machine/{recipeId}")
    suspend fun updateMachineOrderRecipe(
        @Path("recipeId") recipeId: Int,
        @Query("order") order: Int
    )

    /**
     * The recipe a share link names: hash is the encrypted recipe id the link carries.
     */
    @GET("recipes/shared")
    suspend fun getRecipeByEncryptedHashString(@Query("hash") hash: String): RecipeType
}
