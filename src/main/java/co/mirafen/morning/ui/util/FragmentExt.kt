/*
 * Fragment helper for running work only while the view is at least in a chosen lifecycle state.
 */
package co.mirafen.morning.ui.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block each time the view lifecycle reaches minActiveState and cancels it when the lifecycle
 * drops below that state. Everything stops when the view is destroyed.
 */
inline fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Suspends until the view lifecycle is destroyed, and restarts block each time the state
        // is reached again.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
