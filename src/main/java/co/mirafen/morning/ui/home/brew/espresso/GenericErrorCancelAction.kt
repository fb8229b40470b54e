/*
 * Cancel callback for the generic error; invoking it calls pressCancel.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class GenericErrorCancelAction(private val fragment: BrewEspressoProgressFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.pressCancel()
    }
}
