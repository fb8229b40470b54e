package co.mirafen.morning.ui.home.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatedEventsCollector(
    private val f: Fragment, 
    private val minActiveState: Lifecycle.State,
    private val exploreFragment: ExploreFragment,
) {
    // Re-launches the event subscription each time the view lifecycle reaches minActiveState
    suspend fun collect() {
        // This suspends until the view is destroyed. Dropping below minActiveState cancels the
        // block and its launched subscription.
        f.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            SubscribeEventsLaunch(exploreFragment).invoke(this)
        }
    }
}
