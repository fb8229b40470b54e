/*
 * Exposes the global action to the brew info dialog for this screen, passing content, the nullable
 * caption and colour straight to BrewNavigationDirections.
 */
package co.mirafen.morning.ui.home.brew.espresso

import androidx.navigation.NavDirections
import co.mirafen.morning.BrewNavigationDirections

class BrewEspressoProgressFragmentDirections private constructor() {
  companion object {
    fun actionGlobalBrewInfoDialogFragment(
      content: String,
      caption: String?,
      color: Int
    ): NavDirections = BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(content,
        caption, color)
  }
}
