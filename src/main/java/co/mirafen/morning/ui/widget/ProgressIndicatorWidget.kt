/*
 * Draws a row of small circular dots that either mark one selected page or run a looping highlight
 * across them. Each state change resets the shared indicatorPos and stops any timer. Idle clears
 * the selection, and Pagination enlarges and recolors the dot at indicatorPos through moveTo.
 * Animation starts a java.util.Timer whose ticks post to the UI thread, each advancing
 * indicatorPos and pulsing the next dot. The timer is stopped on detach and restarted on attach
 * while in Animation.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import co.mirafen.morning.R

import java.util.Timer
import java.util.TimerTask

class ProgressIndicatorWidget : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    private var timer: Timer? = null
    var dotCount: Int = defaultDotCount
    private var indicatorState: DotsViewState = DotsViewState.Pagination
    private val primaryColor: Int = ContextCompat.getColor(context, R.color.azure)
    private val secondColor: Int = ContextCompat.getColor(context, R.color.error)
    /**
     * Index of the highlighted dot, or -1 for none. It starts at 1, so the initial Pagination
     * state selects the second dot when there are at least two.
     */
    private var indicatorPos = 1

    companion object {
        private const val spacing = 15
        private var nextDuration = 400L
        private var prevDuration = 100L
        private const val defaultDotCount = 5
    }
    private val interpolator = AccelerateDecelerateInterpolator()

    sealed class DotsViewState {
        object Idle : DotsViewState()
        object Pagination : DotsViewState()
        object Animation : DotsViewState()
    }

    fun updateIndicatorState(viewState: DotsViewState) {
        // States are singleton objects, so repeating the current state is ignored and does not
        // restart the animation.
        if (indicatorState == viewState)
            return
        currentState(viewState)
    }

    /**
     * Returns false and changes nothing for an out-of-range pos. Otherwise the new dot grows to
     * twice size in secondColor, and the previous one returns to normal size and primaryColor.
     */
    fun moveTo(pos: Int): Boolean {
        if (pos < 0 || pos >= dotCount)
            return false
        val lastPos = indicatorPos
        indicatorPos = pos

        val selectedDot = getChildAt(indicatorPos) as DotView
        interpolate(selectedDot, 2f, 2f)
        selectedDot.setColor(secondColor)

        // Skips the reset when there was no prior selection or the same dot was chosen again;
        // resetting would shrink the dot just enlarged.
        if (lastPos < 0 || lastPos >= dotCount || lastPos == indicatorPos)
            return true

        val lastSelectedDot = getChildAt(lastPos) as DotView
        lastSelectedDot.setColor(primaryColor)
        interpolate(lastSelectedDot, 1f, 1f)

        return true
    }
    private fun initView(attrs: AttributeSet?) {
        setupAttributes(attrs)
        setupIndicators()
        currentState(indicatorState)
    }

    private fun currentState(state: DotsViewState) {
        indicatorState = state
        if (timer != null)
            stop()
        if (state is DotsViewState.Idle) {
            // Leaves no dot selected. A later switch to Pagination calls moveTo(-1), which returns
            // false, so nothing is highlighted until moveTo is called with a valid index.
            indicatorPos = -1
        } else if (state is DotsViewState.Animation) {
            indicatorPos = -1
            start()
        } else if (state is DotsViewState.Pagination) {
            moveTo(indicatorPos)
        }
    }

    
    private fun setupAttributes(attrs: AttributeSet?) {
        weightSum = dotCount.toFloat()
        gravity = Gravity.CENTER_VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressIndicatorWidget)
        dotCount = typedArray.getInt(0, defaultDotCount)
        typedArray.recycle()
    }

    
    private fun setupIndicators() {
        repeat(dotCount) {
            val view = DotView(primaryColor, context)
            view.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            (view.layoutParams as LayoutParams).let {
                it.setMargins(spacing, spacing, spacing, spacing)
                it.gravity = Gravity.CENTER_VERTICAL
            }
            addView(view)
        }
    }

    private fun startAnimation() {
        // Timer ticks arrive on a background thread, so posting moves the index change and view
        // animation onto the UI thread.
        post {
            indicatorPos++
            if (indicatorPos >= childCount)
                indicatorPos = 0
            scaleAnimation()
        }
    }

    private fun interpolate(view: View, scaleX: Float = 1f, scaleY: Float = 1f) {
        view.animate().setInterpolator(interpolator).scaleX(scaleX).scaleY(scaleY).setDuration(nextDuration / 2).start()
    }

    /**
     * Pulses the dot at indicatorPos: it grows to 1.8x in secondColor over 200 ms. The end action
     * then shrinks it back over another 200 ms and restores primaryColor.
     */
    private fun scaleAnimation() {
        val view = getChildAt(indicatorPos) as DotView
        view.animate()
                .setInterpolator(interpolator)
                .scaleX(1.8f)
                .scaleY(1.8f)
                .setDuration(nextDuration / 2)
                .withStartAction {
                    view.setColor(secondColor)
                }
                .withEndAction {
                    interpolate(view)
                    view.setColor(primaryColor)
                }
                .start()
    }
    
    private fun start() {
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                startAnimation()
            }
        }, 0, nextDuration - prevDuration)
    }
    
    private fun stop() {
        timer?.cancel()
        timer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the loop after a detach stopped it, if the widget is still in Animation state.
        if (indicatorState is DotsViewState.Animation && timer == null)
            start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    /**
     * Single circle drawn in mColor. Its Paint is shared by all dots and recolored on every draw.
     */
    private class DotView(private var mColor: Int, context: Context) : View(context) {

        companion object {
            private const val size = 10
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        }

        fun setColor(color: Int) {
            mColor = color
            invalidate()
        }
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            paint.color = mColor
            paint.style = Paint.Style.FILL
            val radius = width.toFloat() / 2
            canvas.drawCircle(radius, radius, radius, paint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Forces a 10x10 pixel size regardless of the weighted layout params, so the radius in
            // onDraw is 5.
            setMeasuredDimension(size, size)
        }
    }
}
