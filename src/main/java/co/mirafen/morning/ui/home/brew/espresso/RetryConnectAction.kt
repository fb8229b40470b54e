/*
 * Retry callback; invoking it calls the fragment's connectToThings.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class RetryConnectAction(private val fragment: BrewEspressoProgressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.connectToThings()
    }
}
