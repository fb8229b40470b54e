/*
 * Pairs a username with an avatar URL; both are required non-null strings.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAvatar(
    @Json(name = "username") val username: String,
    @Json(name = "avatarUrl") val avatarUrl: String
)
