/*
 * Response body with one flag, read by Gson from the JSON key memoryIsFull.
 */
package co.mirafen.morning.model.api.response

import com.google.gson.annotations.SerializedName

data class SaveToMachineResponse(
    @SerializedName("memoryIsFull")
    val memoryIsFull: Boolean
)
