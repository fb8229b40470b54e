/*
 * Suspending callback given the subscription-state collector; it emits nothing and only hides the
 * fragment's loading indicator.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.ThingsSubscriptionState
import kotlinx.coroutines.flow.FlowCollector

internal class HideLoadingCollector(private val fragment: BrewEspressoProgressFragment) : suspend (FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>) -> Unit {
    override suspend fun invoke(subscriptionFlowCollector: FlowCollector<ThingsSubscriptionState<BrewCoffee.Response>>) {
        fragment.hideLoadingIndicator()
    }
}
