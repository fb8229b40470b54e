package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * A machine's configuration; features may be absent and then stays null.
 */
data class Configurations(
    @Json(name = "features")
    val features: Features? = null
) : Serializable
