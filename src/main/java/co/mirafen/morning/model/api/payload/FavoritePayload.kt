/*
 * Request body holding a single boolean favourite flag.
 */
package co.mirafen.morning.model.api.payload

data class FavoritePayload(
    val isFavourite: Boolean
)
