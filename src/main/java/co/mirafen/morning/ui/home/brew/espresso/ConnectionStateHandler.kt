/*
 * Reacts to each connection state: Error shows a retry dialog that cancels or reconnects, and
 * every other state shows the loading indicator.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.ThingsConnectionState

internal class ConnectionStateHandler(private val fragment: BrewEspressoProgressFragment) : suspend (ThingsConnectionState) -> Unit {
    override suspend fun invoke(connectionState: ThingsConnectionState) {
        if (connectionState is ThingsConnectionState.Error) {
            // A null localized message falls back to fixed text.
            fragment.showErrorRetry(
                connectionState.exception.localizedMessage ?: "Error connecting to MQTT.",
                CancelConnectAction(fragment),
                RetryConnectAction(fragment)
            )
        } else {
            fragment.showLoadingIndicator()
        }
    }
}
