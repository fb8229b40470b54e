/*
 * Singleton holder of the location part of the filter-options response, replaced whole by
 * initialize and reset by clear.
 */
package co.mirafen.morning.data.holder

import co.mirafen.morning.model.api.response.filter.GetFilterOptionsLocationResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the country the backend detected at launch and whether the user must confirm it. Until
 * initialised, and after clear(), it holds the empty response, which asks for no action.
 */
@Singleton
class UserLocationHolder @Inject constructor() {

    /**
     * A non-null default, so getLocationInfo never returns null.
     */
    private var locationInfo: GetFilterOptionsLocationResponse = GetFilterOptionsLocationResponse.empty()

    fun initialize(location: GetFilterOptionsLocationResponse) {
        // Stores the reference as given; a later call replaces it rather than merging.
        locationInfo = location
    }

    fun getLocationInfo(): GetFilterOptionsLocationResponse = locationInfo

    fun clear() {
        locationInfo = GetFilterOptionsLocationResponse.empty()
    }
}
