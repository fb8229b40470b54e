/*
 * Draws a divider drawable under every list row except the last. getItemOffsets runs for each
 * child during layout and stores a flag in the view's tag: false for the last adapter position,
 * true otherwise. onDrawOver then paints the divider over the children, starting at each flagged
 * row's bottom margin and spanning the padded width, inset by the margin on both sides. No offset
 * space is reserved, so the divider overlaps whatever lies below the row.
 */
package co.mirafen.morning.ui.home.explore

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ItemRoasterDecorator(
    private val mContext: Context,
    rsId: Int,
    private val mMargin: Float = DEFAULT_MARGIN
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable

    init {
        // Throws NullPointerException when rsId does not resolve to a drawable.
        this.divider = ContextCompat.getDrawable(mContext, rsId)!!
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        when (position) {
            // Checked before the last position, so a single-item list still flags its one row.
            0 -> {
                view.tag = true
            }
            state.itemCount - 1 -> {
                view.tag = false
            }
            else -> {
                view.tag = true
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        if (childCount > 0) {
            for (index in 0 until childCount) {
                val child = parent.getChildAt(index)
                if (child.tag == true) {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left + dpToPx(mMargin), top, right - dpToPx(mMargin), bottom)
                    divider.draw(c)
                }
            }
        }
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.resources.displayMetrics)
            .roundToInt()
    }
}
