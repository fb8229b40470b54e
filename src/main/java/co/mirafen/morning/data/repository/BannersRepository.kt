/*
 * Declares banner loading, an observable stream of the latest banners, and a way to reset it.
 */
package co.mirafen.morning.data.repository

import co.mirafen.morning.model.Banners
import kotlinx.coroutines.flow.Flow

interface BannersRepository {

    val bannersState: Flow<Banners?>

    suspend fun retrieveBanners(force: Boolean): Banners

    fun clear()
}
