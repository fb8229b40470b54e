/*
 * Passes this dialog's only action on to the graph-wide BrewNavigationDirections, so the result is
 * the same as calling it directly; the private constructor prevents instances.
 */
package co.mirafen.morning.ui.home.brew

import androidx.navigation.NavDirections
import co.mirafen.morning.BrewNavigationDirections

class BrewTemperatureDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBrewInfoDialogFragment(
            content: String,
            caption: String?,
            color: Int
        ): NavDirections = BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(content,
                caption, color)
    }
}
