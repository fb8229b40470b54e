/*
 * Holds one user's profile, where only username and receiveNotification are required and every
 * other field may be null.
 */
package co.mirafen.morning.model

data class User(
    val avatarUrl: String?,
    val firstName: String?,
    val identityId: String?,
    val lastName: String?,
    val username: String,
    val country: Country?,
    val receiveNotification: Boolean,
    val orderHistory: ShopLink?,
    val shopCart: ShopLink?
)
