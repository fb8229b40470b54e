/*
 * Reports brew progress as a whole percent of the recipe's water plus mass target, capped at 100.
 */
package co.mirafen.morning.ui.home.brew.espresso

import kotlin.math.min
import kotlin.math.roundToInt

internal class PercentageCalculator(
    private val waterOutput: Float,
    private val coffeeOutput: Float,
    private val fragment: BrewEspressoProgressFragment,
) : () -> Int {
    /**
     * Outputs are rounded before summing and the ratio is truncated: 17.6 and 20.4 give 38 of a 40
     * + 40 target, so 47.
     */
    override fun invoke() = min(
        ((waterOutput.roundToInt() + coffeeOutput.roundToInt()).toFloat() /
                (fragment.recipe.waterOutput + fragment.recipe.massOutput) * 100).toInt(), 100
    )
}
