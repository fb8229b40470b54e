/*
 * Holds a shop link's active flag and URL, keyed by those JSON names.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

data class ShopLink(
    @Json(name = "active")
    val active: Boolean,
    @Json(name = "url")
    val url: String
) : Serializable
