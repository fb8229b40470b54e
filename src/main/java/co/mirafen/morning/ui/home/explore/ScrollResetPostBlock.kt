/*
 * Defers the roaster list scroll reset by posting it to the list view's message queue.
 */
package co.mirafen.morning.ui.home.explore

internal class ScrollResetPostBlock(
    private val exploreFragment: ExploreFragment,
) {
    operator fun invoke() {
        exploreFragment.binding.reasterRecyclerView.post(ScrollResetRunnable(exploreFragment))
    }
}
