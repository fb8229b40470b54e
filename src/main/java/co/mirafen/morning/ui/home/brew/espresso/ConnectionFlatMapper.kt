/*
 * Maps each connection state to a flow of brew-topic subscription states, so downstream sees
 * subscription events only after a Connected state.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.ThingsConnectionState
import co.mirafen.morning.iot.ThingsSubscriptionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

// Once connected, drops any previous subscription and re-subscribes to the brew topic.
internal class ConnectionFlatMapper(private val fragment: BrewEspressoProgressFragment) : suspend (FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>, ThingsConnectionState) -> Unit {
    override suspend fun invoke(connectionFlowCollector: FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>, connectionState: ThingsConnectionState) {
        if (connectionState == ThingsConnectionState.Connected) {
            // Clearing the old subscription first means each reconnect leaves one live
            // subscription; SubscriptionSuccessUpdater sets the flag again when Success arrives.
            if (fragment.isSubscribedToThings) {
                fragment.thingsManager.unsubscribeTopic(fragment.subscribeTopic)
                fragment.isSubscribedToThings = false
            }
            connectionFlowCollector.emitAll(fragment.thingsManager.subscribeTo(fragment.subscribeTopic))
        } else {
            // Any other connection state contributes no subscription events.
            connectionFlowCollector.emitAll(emptyFlow())
        }
    }
}
