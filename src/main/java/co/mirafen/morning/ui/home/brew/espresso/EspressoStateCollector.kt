/*
 * Passes each non-null State to the fragment, which redraws the background from the last brew
 * scroll value and then updates the screen.
 */
package co.mirafen.morning.ui.home.brew.espresso

import kotlinx.coroutines.flow.FlowCollector

class EspressoStateCollector(private val fragment: EspressoFragment) : FlowCollector<StateBuilder.State?> {
    override suspend fun emit(value: StateBuilder.State?) {
        value?.let {
            fragment.updateBackground(fragment.lastBrewScrollValue)
            fragment.updateScreen(value)
        }
    }
}
