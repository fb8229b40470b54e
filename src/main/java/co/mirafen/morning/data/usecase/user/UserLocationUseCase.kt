/*
 * Returns the location info held by the injected UserLocationHolder, reading the holder again on
 * each perform call.
 */
package co.mirafen.morning.data.usecase.user

import co.mirafen.morning.data.holder.UserLocationHolder
import co.mirafen.morning.model.api.response.filter.GetFilterOptionsLocationResponse

import javax.inject.Inject

class UserLocationUseCase @Inject constructor(
    private val userLocationHolder: UserLocationHolder
) {
    fun perform(): GetFilterOptionsLocationResponse = userLocationHolder.getLocationInfo()
}
