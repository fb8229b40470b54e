package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Launches the third recipe subscription of [scanResultFragment] each time the view
 * lifecycle of [fragment] reaches [state].
 *
 * @param fragment Fragment whose view lifecycle drives the repetition.
 * @param state Minimum lifecycle state in which the subscription runs.
 * @param scanResultFragment Fragment that owns the subscription.
 */
suspend inline fun subscribeRecipesOnLifecycle3(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    scanResultFragment: ScanResultFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // subscribeRecipes3 restarts on every return to state and is cancelled on leaving it. The
    // caller does not resume until the view lifecycle is destroyed.
    launch {scanResultFragment.subscribeRecipes3()}
}
