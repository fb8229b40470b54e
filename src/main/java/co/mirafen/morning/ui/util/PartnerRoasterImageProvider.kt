/*
 * Builds the row lists that partner roaster adapters display from a list of roasters.
 */
package co.mirafen.morning.ui.util

import co.mirafen.morning.model.PartnerRoasterItemImage
import co.mirafen.morning.model.Roaster

/**
 * Builds the rows of the partner roaster banner and chip lists. Both lists start with a header row
 * (no roaster), so a roaster has the same index in both; the banner list also ends with a footer
 * row.
 */
object PartnerRoasterImageProvider {

    /**
     * Three roasters give five banner rows and four chip rows; the roaster at input index i is row
     * i+1 in both. An empty list gives only the header and footer.
     */
    fun provideBannerPartnerRoasters(roasters: List<Roaster>): List<PartnerRoasterItemImage> =
        listOf(PartnerRoasterItemImage(roaster = null, recipe = null, viewType = RecyclerViewType.HEADER)) +
            roasters.map { PartnerRoasterItemImage(roaster = it, recipe = null) } +
            PartnerRoasterItemImage(roaster = null, recipe = null, viewType = RecyclerViewType.FOOTER)

    fun provideChipsPartnerRoasters(roasters: List<Roaster>): List<PartnerRoasterItemImage> =
        listOf(PartnerRoasterItemImage(roaster = null, recipe = null, viewType = RecyclerViewType.HEADER)) +
            roasters.map { PartnerRoasterItemImage(roaster = it, recipe = null) }
}
