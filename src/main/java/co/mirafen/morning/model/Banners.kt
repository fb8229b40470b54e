package co.mirafen.morning.model

import com.squareup.moshi.Json

/**
 * The banners screen: the hero pager and the list of sub banners below it.
 */
data class Banners(
    @Json(name = "hero") val hero: List<Banner> = emptyList(),
    @Json(name = "sub") val sub: List<Banner> = emptyList()
)
