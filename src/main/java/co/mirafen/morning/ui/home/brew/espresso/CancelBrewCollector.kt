/*
 * Flow collector that, on any emitted publishing state, cancels the fragment's publish job if one
 * exists and pops the back stack.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsPublishingState
import kotlinx.coroutines.flow.FlowCollector

internal class CancelBrewCollector(private val fragment: BrewEspressoProgressFragment) : FlowCollector<ThingsPublishingState> {
    override suspend fun emit(value: ThingsPublishingState) {
        fragment.publishJob?.cancel()
        fragment.popBackStack()
    }
}
