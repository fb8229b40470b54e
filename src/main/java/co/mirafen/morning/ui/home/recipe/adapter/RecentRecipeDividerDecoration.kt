/*
 * Reserves a strip under a recipe row only when the next row is also a recipe, and paints that
 * strip across the list's padded width. getItemOffsets and onDraw both ask hasDivider, so the
 * space set aside and the line drawn follow one rule, based on the adapter's view types.
 */
package co.mirafen.morning.ui.home.recipe.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import kotlin.math.roundToInt

/**
 * Draws a 1 dp line between two recipe rows of the recent list. Date headers, statistics and the
 * loading row get no line above or below them.
 */
class RecentRecipeDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Whole pixels from screen density, at least 1: density 2.625 gives 3 px.
     */
    private val dividerHeight = context.resources.displayMetrics.density.roundToInt().coerceAtLeast(1)
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color._White_Gray)
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) outRect.set(0, 0, 0, dividerHeight) else outRect.setEmpty()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child, parent)) continue
            // Adding translationY keeps the line under the row while it moves.
            val top = child.bottom + child.translationY
            canvas.drawRect(
                parent.paddingLeft.toFloat(),
                top,
                (parent.width - parent.paddingRight).toFloat(),
                top + dividerHeight,
                paint
            )
        }
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val adapter = parent.adapter ?: return false
        val position = parent.getChildAdapterPosition(view)
        // Also rejects the last row, so position + 1 is a valid index; with 0 items the bound is
        // -1 and no row passes.
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) return false
        // View types must be RecentRecipeItemType ordinals; for RECIPE, RECIPE, HEADER only
        // position 0 qualifies.
        return adapter.getItemViewType(position) == RecentRecipeItemType.RECIPE.ordinal &&
            adapter.getItemViewType(position + 1) == RecentRecipeItemType.RECIPE.ordinal
    }
}
