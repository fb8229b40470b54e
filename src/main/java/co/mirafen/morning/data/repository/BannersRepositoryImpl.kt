/*
 * Fetches banners from the network resource on every call and publishes each non-forced result to
 * a state flow. That flow starts as null and goes back to null on clear.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.data.network.BannersResource
import co.mirafen.morning.model.Banners
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class BannersRepositoryImpl @Inject constructor(
    private val bannersResource: BannersResource
) : BannersRepository {

    private val _bannersState: MutableStateFlow<Banners?> = MutableStateFlow(null)
    override val bannersState: StateFlow<Banners?> = _bannersState

    override suspend fun retrieveBanners(force: Boolean): Banners =
        bannersResource.listOfBanners().also { banners ->
            if (!force) {
                // A forced load returns fresh banners without publishing them, so observers keep
                // the value they already had.
                _bannersState.value = banners
            }
        }

    override fun clear() {
        _bannersState.value = null
    }
}
