/*
 * Catch handler for the subscription-state flow: any thrown exception shows the fragment's generic
 * error, whose cancel action calls pressCancel, and nothing more is emitted downstream.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.ThingsSubscriptionState
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionErrorHandler(private val fragment: BrewEspressoProgressFragment) : suspend (FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>, exception: Throwable) {
        fragment.showGenericError(SubscriptionErrorCancelAction(fragment))
    }
}
