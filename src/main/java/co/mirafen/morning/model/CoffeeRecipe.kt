/*
 * Models a coffee recipe that Moshi reads and writes as JSON and that Java serialization can also
 * carry. It nests a pressure profile, made of a list of stages, and an optional capsule. The id is
 * marked transient, so Java serialization skips it, and the JSON adapter always builds recipes
 * with a null id.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CoffeeRecipe(
    @Transient val id: Int? = null,
    @Json(name = "name")
    val name: String,
    @Json(name = "massOutput")
    val massOutput: Int,
    @Json(name = "temperature")
    val temperature: Int,
    @Json(name = "waterOutput")
    val waterOutput: Int,
    @Json(name = "pressureProfile")
    val pressureProfile: PressureProfile,
    @Json(name = "bloomDuration")
    val bloomDuration: Int?,
    val capsule: Capsule?
) : Serializable {

    /**
     * Holds the stages under the JSON key stageDtos; each stage pairs a pressure value with an
     * output value.
     */
    @JsonClass(generateAdapter = true)
    data class PressureProfile(
        @Json(name = "stageDtos") val stageDtos: List<Stage>,
    ): Serializable {
            data class Stage(
            @Json(name = "pressure") val pressure: Int,
            @Json(name = "output") val output: Int
        ): Serializable
    }

    /**
     * The Kotlin defaults give a capsule id 0 and the placeholder name when those arguments are
     * not passed.
     */
    @JsonClass(generateAdapter = true)
    data class Capsule(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "name") val name: String = "Select capsule",
        @Json(name = "producer") val producer: String?,
        @Json(name = "logoUrl") val logoUrl: String?
    ): Serializable
}
