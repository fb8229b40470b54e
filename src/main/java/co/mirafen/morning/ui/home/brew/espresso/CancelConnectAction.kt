/*
 * No-argument callback; invoking it calls the fragment's pressCancel.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class CancelConnectAction(private val fragment: BrewEspressoProgressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.pressCancel()
    }
}
