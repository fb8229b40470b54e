package co.mirafen.morning.ui.home.explore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the multiselect view state each time the view lifecycle reaches [minActiveState].
 * The collection is cancelled when the lifecycle drops below that state and restarted when it
 * reaches it again.
 */
internal suspend fun ExploreFragment.subscribeMultiselectLifecycle(
    minActiveState: Lifecycle.State
) {
    // viewLifecycleOwner throws when no view exists, so call this only while the fragment has a
    // view.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launchMultiselectCollector(this)
    }
}
