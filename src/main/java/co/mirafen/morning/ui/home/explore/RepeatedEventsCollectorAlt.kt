/*
 * Runs the second explore event subscription only while the fragment's view lifecycle is at least
 * minActiveState.
 */
package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatedEventsCollectorAlt(
    private val f: Fragment, 
    private val minActiveState: Lifecycle.State,
    private val exploreFragment: ExploreFragment,
) {
    // Re-launches the event subscription each time the view lifecycle reaches minActiveState
    suspend fun collect() {
        // Suspends until the view lifecycle is destroyed, cancelling the block when the state
        // drops below minActiveState and relaunching it on return.
        f.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            SubscribeEventsLaunchAlt(exploreFragment).invoke(this)
        }
    }
}
