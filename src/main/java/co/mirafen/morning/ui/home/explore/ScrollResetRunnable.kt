package co.mirafen.morning.ui.home.explore

internal class ScrollResetRunnable(
    private val exploreFragment: ExploreFragment,
) : Runnable {
    // Scrolls the roaster list back to the top once, if a reset was requested
    override fun run() {
        if (ExploreFragment.exploreFragmentState.roasterListResetScroll) {
            // The flag is cleared first, so a later run leaves the scroll alone.
            ExploreFragment.exploreFragmentState.roasterListResetScroll = false
            exploreFragment.binding.reasterRecyclerView.scrollToPosition(0)
        }
    }
}
