/*
 * Turns a banner id into its banner URL by delegating to the shared buildBannerUrl helper.
 */
package co.mirafen.morning.data.usecase.banners

import co.mirafen.morning.util.buildBannerUrl

import javax.inject.Inject

class CreateBannerLinkUseCase @Inject constructor() {

    fun perform(id: Int): String {
        return buildBannerUrl(id)
    }
}
