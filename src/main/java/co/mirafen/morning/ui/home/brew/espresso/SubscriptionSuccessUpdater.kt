/*
 * Records whether the latest subscription state is Success; any other state clears
 * isSubscribedToThings, which ConnectionFlatMapper reads to decide whether to unsubscribe before
 * resubscribing.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.ThingsSubscriptionState

internal class SubscriptionSuccessUpdater(private val fragment: BrewEspressoProgressFragment) : suspend (ThingsSubscriptionState<BrewCoffee.Response>) -> Unit {
    override suspend fun invoke(state: ThingsSubscriptionState<BrewCoffee.Response>) {
        fragment.isSubscribedToThings = state == ThingsSubscriptionState.Success
    }
}
