/*
 * Collects interface state and events in two parallel coroutines while the view lifecycle is at
 * least the given state, cancelling and restarting both as it crosses that state.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

internal suspend fun Fragment.repeatInterfaceElements(
    minActiveState: Lifecycle.State,
    fragment: EspressoFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch { collectInterfaceState(fragment) }
        launch { collectInterfaceEvents(fragment) }
    }
}
