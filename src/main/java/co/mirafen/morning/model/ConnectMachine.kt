package co.mirafen.morning.model

import com.squareup.moshi.Json

/**
 * Body that links a paired machine to the user's account.
 */
data class ConnectMachine(
    @Json(name = "id") val id: String,
    @Json(name = "mac") val mac: String
)
