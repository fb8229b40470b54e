/*
 * Runs the extras collector only while the view lifecycle is at least the given state; the call
 * suspends until that lifecycle is destroyed.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

internal suspend fun Fragment.repeatInterfaceExtras(
    minActiveState: Lifecycle.State,
    fragment: EspressoFragment,
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch { collectInterfaceExtras(fragment) }
    }
}
