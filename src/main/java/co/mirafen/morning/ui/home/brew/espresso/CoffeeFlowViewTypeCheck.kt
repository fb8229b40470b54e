/*
 * Matches an item to the profile card delegate only by its type, ignoring the list and position.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.model.PressureProfile

internal object CoffeeFlowViewTypeCheck : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PressureProfile
    }
}
