/*
 * Reacts to IoT publishing state updates for the fragment: only Fail shows its generic error, and
 * every other state is ignored.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsPublishingState

internal class ThingsPublishingStateHandler(
    private val fragment: BrewEspressoProgressFragment
) : suspend (ThingsPublishingState) -> Unit {
    override suspend operator fun invoke(state: ThingsPublishingState) {
        if (state == ThingsPublishingState.Fail) {
            fragment.showGenericError()
        }
    }
}
