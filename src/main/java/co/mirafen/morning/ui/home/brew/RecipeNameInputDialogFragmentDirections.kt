/*
 * Lets this dialog reach the brew info dialog. It forwards the content, an optional caption and a
 * colour to the global action defined on the brew navigation graph.
 */
package co.mirafen.morning.ui.home.brew

import androidx.navigation.NavDirections
import co.mirafen.morning.BrewNavigationDirections

class RecipeNameInputDialogFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBrewInfoDialogFragment(
            content: String,
            caption: String?,
            color: Int
        ): NavDirections =
            BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(content, caption, color)
    }
}
