/*
 * Starts the loading-state collection each time the fragment's view lifecycle reaches the given
 * state, and cancels it when the lifecycle drops below that state.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

suspend fun EspressoFragment.repeatLoadingCollection (
    fragment: Fragment,
    minActiveState: Lifecycle.State
) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState)
{ launch { collectLoadingState() } }
