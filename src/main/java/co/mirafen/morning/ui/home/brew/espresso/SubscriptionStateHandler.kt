/*
 * Routes each subscription state to the fragment: the loader is hidden first, then Success may
 * start the brew, Failure shows its exception, Error finishes the brew and MessageArrived forwards
 * the response.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.iot.BrewCoffee
import co.mirafen.morning.iot.ThingsSubscriptionState

internal class SubscriptionStateHandler(private val fragment: BrewEspressoProgressFragment) : suspend (ThingsSubscriptionState<BrewCoffee.Response>) -> Unit {
    override suspend fun invoke(subscriptionState: ThingsSubscriptionState<BrewCoffee.Response>) {
        fragment.hideLoadingIndicator()
        if (subscriptionState is ThingsSubscriptionState.Success) {
            // Brewing starts on Success only while the fragment's isStartBrewing flag is set.
            if (fragment.isStartBrewing) {
                fragment.startBrew()
            }
        } else if (subscriptionState is ThingsSubscriptionState.Failure) {
            val exception = subscriptionState.exception
            // A Failure without an exception shows nothing beyond hiding the loader.
            if (exception != null) {
                fragment.showError(exception, SubscriptionFailureCancelAction(fragment))
            }
        } else if (subscriptionState is ThingsSubscriptionState.Error) {
            fragment.finishBrew(subscriptionState.error)
        } else if (subscriptionState is ThingsSubscriptionState.MessageArrived) {
            fragment.handleBrewResponse(subscriptionState.response as BrewCoffee.Response)
        }
    }
}
