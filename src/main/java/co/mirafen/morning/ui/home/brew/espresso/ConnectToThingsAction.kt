/*
 * Wraps the fragment's connectToThings as a suspend function value.
 */
package co.mirafen.morning.ui.home.brew.espresso

internal class ConnectToThingsAction(
    private val fragment: BrewEspressoProgressFragment
) : suspend () -> Unit {
    override suspend operator fun invoke() = fragment.connectToThings()
}
