/*
 * Exposes the global brew info dialog action to the coffee flow screen, passing content, caption
 * and color unchanged to BrewNavigationDirections.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.navigation.NavDirections
import co.mirafen.morning.BrewNavigationDirections

class CoffeeFlowFragmentDirections private constructor() {
  companion object {
    fun actionGlobalBrewInfoDialogFragment(
      content: String,
      caption: String?,
      color: Int,
    ): NavDirections = BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(content,
        caption, color)
  }
}
