/*
 * Cancel callback for the subscription generic error; invoking it calls pressCancel.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class SubscriptionErrorCancelAction(private val fragment: BrewEspressoProgressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.pressCancel()
    }
}
