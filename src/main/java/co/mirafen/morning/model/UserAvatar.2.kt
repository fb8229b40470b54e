/*
 * Pairs a username with its avatar URL, and both must be non-null strings.
 */
package co.mirafen.morning.model

data class UserAvatar(
    val username: String,
    val avatarUrl: String
)
