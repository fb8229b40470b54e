/*
 * Computes brew progress as an integer percent, capped at 100.
 */
package co.mirafen.morning.ui.home.brew.espresso

import kotlin.math.roundToInt

internal class PercentageCalculator(private val waterOutput: Float, private val coffeeOutput: Float, private val fragment: BrewEspressoProgressFragment) : Function0<Int> {
    override fun invoke(): Int {
        // Example: outputs 18.4 and 9.6 round to 18 and 10; recipe totals summing to 40 give
        // 28/40*100 = 70.
        return Math.min(((waterOutput.roundToInt() + coffeeOutput.roundToInt()).toFloat() / (fragment.recipe.waterOutput + fragment.recipe.massOutput) * 100).toInt(), 100)
    }
}
