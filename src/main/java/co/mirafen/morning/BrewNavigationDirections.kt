/*
 * Packs the content, caption and color of the global brew-info dialog action into a NavDirections
 * object, built only through the companion factory.
 */
package co.mirafen.morning

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.navigation.NavDirections

class BrewNavigationDirections private constructor() {
  companion object {
    fun actionGlobalBrewInfoDialogFragment(
            content: String,
            caption: String?,
            @ColorInt color: Int
    ): NavDirections = ActionGlobalBrewInfoDialogFragment(content, caption, color)
  }

  private data class ActionGlobalBrewInfoDialogFragment(
          val content: String,
          val caption: String?,
          @ColorInt val color: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_brewInfoDialogFragment

    /**
     * A new Bundle is built on every read. A null caption is still stored under its key as a null
     * string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("content", this.content)
        result.putString("caption", this.caption)
        result.putInt("color", this.color)
        return result
      }
  }
}
