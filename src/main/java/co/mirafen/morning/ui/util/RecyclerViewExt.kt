/*
 * Removes every decoration from a RecyclerView.
 */
package co.mirafen.morning.ui.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Removes every item decoration, so decorations are not stacked when a view is set up again.
 */
fun RecyclerView.clearDecorations() {
    while (itemDecorationCount > 0) {
        // Always index 0, because the remaining decorations shift down after each removal.
        removeItemDecorationAt(0)
    }
}
