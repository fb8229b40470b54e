/*
 * Loads banners through BannersRepository and wraps the outcome in a Result, so callers branch on
 * success or failure instead of catching exceptions.
 */
package co.mirafen.morning.data.usecase.banners

import co.mirafen.morning.data.repository.BannersRepository
import co.mirafen.morning.model.Banners

import javax.inject.Inject

class RetrieveBannersUseCase @Inject constructor(
    private val bannersRepository: BannersRepository
) {

    /**
     * force is passed unchanged to the repository; catching Throwable means any error thrown while
     * loading ends up as Result.failure.
     */
    suspend fun perform(force: Boolean = false): Result<Banners> {
        return try {
            val banners = bannersRepository.retrieveBanners(force)
            Result.success(banners)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
