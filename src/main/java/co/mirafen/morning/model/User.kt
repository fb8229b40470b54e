/*
 * User profile read from JSON and marked Serializable. Only username and receiveNotification must
 * be present and non-null; every other field may be null or absent.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "avatarUrl") val avatarUrl: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "identityId") val identityId: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "username") val username: String,
    @Json(name = "country") val country: Country?,
    @Json(name = "receiveNotification") val receiveNotification: Boolean,
    @Json(name = "orderHistory") val orderHistory: ShopLink?,
    @Json(name = "shopCart") val shopCart: ShopLink?
) : Serializable
