package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * A capsule attached to a recipe or listed in the capsule catalogue.
 */
data class Capsule(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "producer") val producer: String? = null,
    @Json(name = "logoUrl") val logoUrl: String? = null
) : Serializable

/**
 * Every property is immutable, so a copy shares nothing that can change.
 */
fun Capsule.deepCopy(): Capsule = copy()
