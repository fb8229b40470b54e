/*
 * Retrofit API for the user's coffee machines: listing and fetching, creation, activation, name
 * and energy-saving settings, deletion and reset, firmware checks and updates, and the recipes
 * stored on the machine with their order and recent brews.
 */
package co.mirafen.morning.data.network

import co.mirafen.morning.model.CheckUpdates
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.ConnectMachine
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.UpdateParams
import co.mirafen.morning.model.api.payload.RecipeUpdateOrderPayload
import co.mirafen.morning.model.api.response.SaveToMachineResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's coffee machines. A null query value is left out of the request.
 */
interface MachineResource {

    /**
     * All filters default to null, so a bare call lists every machine of the user.
     */
    @GET("machines")
    suspend fun listUserCoffeeMachines(
        @Query("active") active: Boolean? = null,
        @Query("online") online: Boolean? = null,
        @Query("type") type: CoffeeMachine.MachineType? = null
    ): List<CoffeeMachine>

    @GET("machines/{id}")
    suspend fun fetchMachine(@Path("id") id: String): CoffeeMachine

    @POST("machines")
    suspend fun createMachine(@Body connectMachine: ConnectMachine): CoffeeMachine

    /**
     * Like the other calls with no return type, success is signalled only by returning; Retrofit
     * throws HttpException for a non-2xx response.
     */
    @PATCH("machines/{id}")
    suspend fun updateMachine(@Path("id") id: String, @Query("active") active: Boolean)

    @PATCH("machines/{id}/name")
    suspend fun updateMachineName(@Path("id") id: String, @Query("name") name: String)

    @PATCH("machines/{id}/energy-saving")
    suspend fun updateMachineEnergySaving(
        @Path("id") id: String,
        @Query("energySaveTimeOut") energySaveTimeOut: Int
    )

    @DELETE("machines/{id}")
    suspend fun deleteMachine(@Path("id") id: String)

    /**
     * Resets the user's active machine.
     */
    @POST("machines/reset")
    suspend fun resetMachine()

    /**
     * Unlike in listUserCoffeeMachines, type is required here and picks the machine model whose
     * firmware is checked.
     */
    @GET("machines/check-updates")
    suspend fun machineCheckUpdates(@Query("type") type: CoffeeMachine.MachineType): CheckUpdates

    @POST("machines/update")
    suspend fun initiateUpdate(@Body params: UpdateParams)

    /**
     * The id list itself is the request body, not a query parameter.
     */
    @POST("machines/recipes")
    suspend fun addRecipesToMachine(@Body ids: List<Int>): SaveToMachineResponse

    @PUT("machines/recipes/order")
    suspend fun recipesUpdateOrder(@Body payload: RecipeUpdateOrderPayload)

    /**
     * Recent brews on the active machine, newest first; from is the date the page starts after.
     */
    @GET("machines/recipes/recent")
    suspend fun listMachineRecentRecipes(
        @Query("pageSize") pageSize: Int,
        @Query("from") from: String?
    ): List<RecipeType>
}
