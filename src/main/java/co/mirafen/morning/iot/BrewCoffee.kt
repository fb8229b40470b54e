/*
 * Defines the JSON message shapes for brewing on a coffee machine: a Request naming an Action with
 * an optional recipe Data block, a Response carrying a Progress report, and an Error body. The
 * @SerializedName annotations fix the wire keys, so renaming these Kotlin properties leaves the
 * JSON unchanged. The Status and Action enums are shared by these shapes.
 */
package co.mirafen.morning.iot

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeCoffee

import com.google.gson.annotations.SerializedName

object BrewCoffee {

    /**
     * data and machineId default to null, so a request needs only the action, the user and app
     * ids, and apiVersion.
     */
    data class Request(
        @SerializedName("action")
        val action: Action,
        @SerializedName("data")
        val data: Data? = null,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("appUserId")
        val appUserId: String,
        @SerializedName("apiVersion")
        val apiVersion: Int,
        @SerializedName("machineId")
        val machineId: String? = null,
        @SerializedName("appId")
        val appId: String
    ) {
        data class Data(
            @SerializedName("type")
            val type: Recipe.Type,
            @SerializedName("ownerType")
            val ownerType: Recipe.OwnerType,
            @SerializedName("recipe")
            val recipe: RecipeCoffee
        )
    }

    /**
     * action falls back to UNKNOWN when it is built in Kotlin without one.
     */
    data class Response(
        @SerializedName("sequenceNo")
        val sequenceNo: Int,
        @SerializedName("action")
        val action: Action = Action.UNKNOWN,
        @SerializedName("data")
        val data: Data,
        @SerializedName("userId")
        val userId: String,
        @SerializedName("appUserId")
        val appUserId: String,
        @SerializedName("machineId")
        val machineId: String,
        @SerializedName("appId")
        val appId: String
    ) {
        /**
         * appUserId is left out of the printed text, and data prints through the nested toString
         * overrides.
         */
        override fun toString() =
            "Response(sequenceNo = $sequenceNo, action = $action, data = $data,  userId = $userId, machineId = $machineId, appId = $appId)"

        data class Data(
            @SerializedName("recipeType")
            val recipeType: Recipe.Type,
            @SerializedName("progress")
            val progress: Progress
        ) {
            data class Progress(
                val status: Status = Status.UNKNOWN,
                val temperature: Int,
                val waterOutput: Float,
                val massOutput: Float,
                val bloomLapse: Int
            ) {
                override fun toString() = "Progress (status = $status, temperature = $temperature" +
                        ", waterOutput = $waterOutput, massOutput = $massOutput, bloomLapse = $bloomLapse)"
            }
        }
    }

    /**
     * status and code are separate integers, and errors holds any detail strings.
     */
    data class Error(
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("domain")
        val domain: String,
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String,
        @SerializedName("errors")
        val errors: List<String>
    )

    /**
     * These values are used for Progress.status, which defaults to UNKNOWN.
     */
    enum class Status {
        HEATING, BREWING, WATER_LOW, NO_CUP, BLOCK, TIMEOUT, CANCEL, DONE, HARDWARE_FAULT, UNKNOWN
    }

    /**
     * Request and Response both use this enum, and Response defaults to UNKNOWN.
     */
    enum class Action {
        BREW, CANCEL, WATER, UPDATE_RECIPE, UNKNOWN
    }
}
