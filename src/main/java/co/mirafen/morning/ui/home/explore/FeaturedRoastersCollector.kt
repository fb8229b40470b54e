/*
 * Applies a new featured-roaster list to the fragment by storing it and deriving banner and chip
 * lists through PartnerRoasterImageProvider. It then refreshes the banner adapter, fixes chip
 * selection and scroll, and finally hands the chips to the chips adapter.
 */
package co.mirafen.morning.ui.home.explore

import co.mirafen.morning.model.Roaster
import co.mirafen.morning.ui.util.PartnerRoasterImageProvider

internal class FeaturedRoastersCollector(
    private val exploreFragment: ExploreFragment,
) {
    operator fun invoke(list: List<Roaster>) {
        exploreFragment.verticalListRoasters = list
        exploreFragment.listBannerRoasters = PartnerRoasterImageProvider
            .provideBannerPartnerRoasters(list)
        exploreFragment.listChipsRoasters = PartnerRoasterImageProvider
            .provideChipsPartnerRoasters(list)
        exploreFragment.bannerAdapter.setItemList(exploreFragment.listBannerRoasters)
        // Indexes the new chip list, so it throws if the list is empty or shorter than this
        // position.
        val position = exploreFragment.chipsAdapter.getSelectedPosition()
        val selectedIndex = ExploreFragment.exploreFragmentState.selectedRoasterIndex
        // Mark either the adapter's selected chip or the first chip as selected
        if (selectedIndex == null || selectedIndex != 0) {
            exploreFragment.listChipsRoasters[0].isSelected = false
            exploreFragment.listChipsRoasters[position].isSelected = true
        } else {
            exploreFragment.listChipsRoasters[position].isSelected = false
            exploreFragment.listChipsRoasters[0].isSelected = true
        }
        // A saved index, including 0, scrolls the chip row there, and null leaves the scroll
        // unchanged.
        ExploreFragment.exploreFragmentState.selectedRoasterIndex?.let {
            exploreFragment.binding.chipsRecyclerView.layoutManager
                ?.scrollToPosition(it)
        }
        exploreFragment.chipsAdapter.setItemList(exploreFragment.listChipsRoasters)
    }
}
