/*
 * This linear layout manager drops offset-scroll requests whenever the supplied callback reports
 * drag-and-drop mode.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class RecipeLinearLayoutManager(
    context: Context,
    private val isDragAndDropCallback: () -> Boolean
) : LinearLayoutManager(context) {

    // Disable scrollToPositionWithOffset when we were on Drag and Drop mode
    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // The callback is checked on every call, so the mode can change at any time.
        if (isDragAndDropCallback.invoke()) {
            return
        }
        super.scrollToPositionWithOffset(position, offset)
    }
}
