/*
 * Catch handler for the connection-state flow: any thrown exception shows the fragment's generic
 * error, whose cancel action calls pressCancel, and nothing more is emitted.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionErrorHandler(private val fragment: BrewEspressoProgressFragment) : suspend (FlowCollector<ThingsConnectionState>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ThingsConnectionState>, exception: Throwable) {
        fragment.showGenericError(GenericErrorCancelAction(fragment))
    }
}
