/*
 * Groups the optional feature flags, each read from its own JSON key and null when absent;
 * maintenanceAsWebview uses MaintenanceFeature rather than Feature.
 */
package co.mirafen.morning.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Features(
        @Json(name = "waterInfo")
        val waterInfo: Feature? = null,
        @Json(name = "brewingRecipesWithWaterBypass")
        val brewingRecipesWithWaterBypass: Feature? = null,
        @Json(name = "userDataReset")
        val userDataReset: Feature? = null,
        @Json(name ="maintenanceAsWebview")
        val maintenanceAsWebview: MaintenanceFeature? = null
) : Serializable
