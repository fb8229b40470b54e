/*
 * Cancel callback shown with a subscription Failure's exception; invoking it calls pressCancel.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class SubscriptionFailureCancelAction(private val fragment: BrewEspressoProgressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.pressCancel()
    }
}
