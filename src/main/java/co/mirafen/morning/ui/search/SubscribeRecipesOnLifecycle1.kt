package co.mirafen.morning.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * Launches the first recipe subscription of [scanResultFragment] each time the view
 * lifecycle of [fragment] reaches [state].
 *
 * @param fragment Fragment whose view lifecycle drives the repetition.
 * @param state Minimum lifecycle state in which the subscription runs.
 * @param scanResultFragment Fragment that owns the subscription.
 */
suspend inline fun subscribeRecipesOnLifecycle1(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    scanResultFragment: ScanResultFragment
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // Cancelled whenever the view lifecycle drops below state and relaunched when it reaches state
    // again. The outer call suspends until that lifecycle is destroyed.
    launch {scanResultFragment.subscribeRecipes1()}
}
