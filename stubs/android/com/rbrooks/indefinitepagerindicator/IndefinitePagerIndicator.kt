// Stand-in for com.rbrooks:indefinite-pager-indicator (IndefinitePagerIndicator), which no registry
// serves.
package com.rbrooks.indefinitepagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A row of dots for the pages of an attached ViewPager2, the current page's dot highlighted. With
 * more pages than fit, a window of dots follows the current page and the dots at its edges shrink
 * to show that more pages lie beyond.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotRadius = DOT_RADIUS_DP * density
    private val smallDotRadius = SMALL_DOT_RADIUS_DP * density
    private val dotSpacing = DOT_SPACING_DP * density

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = SELECTED_COLOR }
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = UNSELECTED_COLOR }

    private var viewPager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var currentPage = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = pagesChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = pagesChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = pagesChanged()
    }

    /**
     * Follows viewPager's pages and current page, replacing any pager attached before.
     */
    fun attachToViewPager2(viewPager: ViewPager2) {
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        observedAdapter?.unregisterAdapterDataObserver(adapterObserver)
        this.viewPager = viewPager
        observedAdapter = viewPager.adapter?.also { it.registerAdapterDataObserver(adapterObserver) }
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        currentPage = viewPager.currentItem
        pagesChanged()
    }

    private fun pagesChanged() {
        requestLayout()
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.itemCount ?: 0

    private val visibleDotCount: Int
        get() = min(pageCount, MAX_VISIBLE_DOTS)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = visibleDotCount
        val width = if (dots == 0) 0 else (dots * 2 * dotRadius + (dots - 1) * dotSpacing).roundToInt()
        val height = (2 * dotRadius).roundToInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pages = pageCount
        val dots = visibleDotCount
        if (dots == 0) return
        val current = currentPage.coerceIn(0, pages - 1)
        // First page of the window of dots, keeping the current page inside it.
        val firstPage = (current - dots / 2).coerceIn(0, pages - dots)
        val contentWidth = dots * 2 * dotRadius + (dots - 1) * dotSpacing
        var x = (width - contentWidth) / 2f + dotRadius
        val y = height / 2f
        for (index in 0 until dots) {
            val page = firstPage + index
            val atHiddenEdge = (index == 0 && firstPage > 0) ||
                (index == dots - 1 && firstPage + dots < pages)
            val radius = if (atHiddenEdge && abs(page - current) > 0) smallDotRadius else dotRadius
            canvas.drawCircle(x, y, radius, if (page == current) selectedPaint else unselectedPaint)
            x += 2 * dotRadius + dotSpacing
        }
    }

    private companion object {
        const val MAX_VISIBLE_DOTS = 5
        const val DOT_RADIUS_DP = 4f
        const val SMALL_DOT_RADIUS_DP = 2.5f
        const val DOT_SPACING_DP = 8f
        val SELECTED_COLOR = Color.rgb(0x42, 0x42, 0x42)
        val UNSELECTED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD)
    }
}
