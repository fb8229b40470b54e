/*
 * A vertical temperature slider drawn on a Canvas: a light track spans the full height, a band
 * marks the optimal range, and a half-transparent orange stroke rises from the bottom to the
 * current value. A touch's Y position becomes a 0..1 fraction, then an integer in
 * valueFrom..valueTo, which is written to value. The value setter gives haptic feedback, notifies
 * the listener and requests a redraw. Range setters only mark the configuration dirty, and onDraw
 * checks it before drawing, so an inverted range throws on the next draw rather than when it is
 * set. Sizes stay zero until onSizeChanged runs.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import co.mirafen.morning.R
import com.lokalise.sdk.LokaliseResources
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TemperatureSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var onTemperatureChangeListener: ((Int) -> Unit)? = null

    /**
     * No clamping is applied. Every assignment reaches the listener, including setTemperature and
     * the initial one in processAttributes, where the listener is still null.
     */
    var value = 0
        set(value) {
            field = value
            // There is no check for an actual change, so repeated ACTION_MOVE events that round to
            // the same bound, such as 90 or 96 with the defaults, vibrate each time.
            if (value == optimalValueTo || value == optimalValueFrom) performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY
            )
            dispatchOnChangedFromUser()
            invalidate()
        }

    private var valueFrom = 75
    private var valueTo = 98
    private var optimalValueFrom = 90
    private var optimalValueTo = 96
    private var trackHeight: Int = 0
    private var trackWidth: Int = 0
    /**
     * This is the touch fraction measured from the bottom, from 0 to 1, and it is overwritten by
     * every touch event.
     */
    private var touchPosition = 0F
    /**
     * The range setters raise this flag, and validateConfigurationIfDirty clears it during the
     * next onDraw.
     */
    private var dirtyConfig = false
    private var optimalTemperatureLabel: String? = null

    /**
     * loadResources reads these lazy paints in init, so all three are created during construction.
     */
    private val activeTrackPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
        }
    }
    private val textPaint = TextPaint()

    private val inactiveTrackPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
        }
    }

    private val optimalTemperaturePaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
        }
    }

    init {
        context.resources.apply {
            loadResources(this)
        }
        processAttributes(context, attrs, defStyleAttr)
        isFocusable = true
        isClickable = true
    }

    /**
     * The new width is applied as stroke width to all three paints through invalidateTrack.
     */
    private fun setTrackWidth(value: Int) {
        trackWidth = value
        invalidateTrack()
    }

    private fun setValueFrom(value: Int) {
        valueFrom = value
        dirtyConfig = true
        postInvalidate()
    }

    private fun setValueTo(value: Int) {
        valueTo = value
        dirtyConfig = true
        postInvalidate()
    }

    private fun setOptimalValueFrom(value: Int) {
        optimalValueFrom = value
        dirtyConfig = true
        postInvalidate()
    }

    private fun setOptimalValueTo(value: Int) {
        optimalValueTo = value
        dirtyConfig = true
        postInvalidate()
    }

    private fun setOptimalTemperatureLabel(value: String?) {
        optimalTemperatureLabel = value
        postInvalidate()
    }

    fun setOnTemperatureChangeListener(listener: ((Int) -> Unit)?) {
        onTemperatureChangeListener = listener
    }

    fun setTemperature(temperature: Int) {
        value = temperature
    }

    /**
     * The flag is cleared only if both checks pass, so an invalid range throws again on every
     * later draw.
     */
    private fun validateConfigurationIfDirty() {
        if (dirtyConfig) {
            validateValueFrom()
            validateValueTo()
            dirtyConfig = false
        }
    }

    private fun processAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.TemperatureSeekBar, defStyleAttr, 0)
            .apply {
                try {
                    setValueFrom(getInt(R.styleable.TemperatureSeekBar_valueFrom, 75))
                    // Value is set before valueTo is read, so the slider starts at the lower bound
                    // (75 by default) and no active stroke is drawn.
                    value = valueFrom
                    setValueTo(
                        getInt(R.styleable.TemperatureSeekBar_valueTo, 98)
                    )
                    setOptimalValueFrom(
                        getInt(R.styleable.TemperatureSeekBar_optimalValueFrom, 90)
                    )
                    setOptimalValueTo(
                        getInt(R.styleable.TemperatureSeekBar_optimalValueTo, 96)
                    )
                    setOptimalTemperatureLabel(
                        LokaliseResources(context).getString(R.string.optimal_temperature)
                    )
                } finally {
                    // The finally block returns the TypedArray even if a getter or the string
                    // lookup throws.
                    recycle()
                }
            }
    }

    private fun loadResources(resources: Resources) {
        inactiveTrackPaint.color = resources.getColor(R.color._White_Gray, null)
        activeTrackPaint.apply {
            color = resources.getColor(R.color._Orange, null)
            // At half opacity, the optimal band drawn underneath still shows through the active
            // stroke.
            alpha = 128
        }
        optimalTemperaturePaint.color = resources.getColor(R.color._Light_Gray, null)
        textPaint.apply {
            color = resources.getColor(R.color._Gray, null)
            // The size is 14 dp converted to pixels, so a density of 2 gives 28 px.
            textSize = 14.0f * context.resources.displayMetrics.density
            typeface = Typeface.createFromAsset(context.assets, "font/gt_protext_regular.ttf")
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * An equal range is rejected too, which also keeps the divisor in normalizeValue from being
     * zero.
     */
    private fun validateValueFrom() {
        if (valueFrom >= valueTo) {
            throw IllegalStateException(
                String.format(EXCEPTION_ILLEGAL_VALUE_FROM, valueFrom.toString(), valueTo.toString())
            )
        }
    }

    private fun validateValueTo() {
        if (valueTo <= valueFrom) {
            throw IllegalStateException(
                String.format(EXCEPTION_ILLEGAL_VALUE_TO, valueTo.toString(), valueFrom.toString())
            )
        }
    }

    private fun invalidateTrack() {
        inactiveTrackPaint.strokeWidth = trackWidth.toFloat()
        activeTrackPaint.strokeWidth = trackWidth.toFloat()
        optimalTemperaturePaint.strokeWidth = trackWidth.toFloat()
    }

    private fun updateTrackWidth(width: Int) {
        setTrackWidth(width)
    }

    private fun updateTrackHeight(height: Int) {
        trackHeight = height
    }

    /**
     * onDraw passes trackHeight as start, so this stroke covers the track from the top edge to the
     * bottom.
     */
    private fun drawInactiveTrack(canvas: Canvas, start: Int) {
        val path = Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, start.toFloat())
        }
        canvas.drawPath(path, inactiveTrackPaint)
    }

    /**
     * With 75..98 and a height of 230, 90 maps to y 80 and 96 maps to y 20, so the band runs
     * upward from 80 to 20.
     */
    private fun drawOptimalTemperature(canvas: Canvas) {
        val top = valueToY(optimalValueFrom.toFloat())
        val bottom = valueToY(optimalValueTo.toFloat())
        val path = Path().apply {
            moveTo(0f, top)
            lineTo(0f, bottom)
        }
        canvas.drawPath(path, optimalTemperaturePaint)
    }

    /**
     * The text is laid out centred across the full view width, in up to three lines with an
     * ellipsis at the end.
     */
    private fun drawOptimalTemperatureLabel(canvas: Canvas, text: String) {
        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        val top = valueToY(optimalValueFrom.toFloat())
        val bottom = valueToY(optimalValueTo.toFloat())

        // Draw optimal temperature label
        val staticLayout = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setIncludePad(true)
            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            .setMaxLines(3)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()

        // Continuing the band example, a 20 px text height gives abs((80 - 20 + 20) / 2) = 40. The
        // translation is not undone, and this is the last step in onDraw.
        canvas.translate(
            0f,
            abs((top - bottom + bounds.height()) / 2)
        )
        staticLayout.draw(canvas)
    }

    /**
     * The stroke runs from the bottom up to the value. With 75..98 and a height of 230, 93 ends at
     * y 50.
     */
    private fun drawActiveTrack(canvas: Canvas, start: Int) {
        val activeEndpoint = value
        val yPosition = valueToY(activeEndpoint.toFloat())
        val path = Path().apply {
            moveTo(0f, start.toFloat())
            lineTo(0f, yPosition)
        }
        canvas.drawPath(path, activeTrackPaint)
    }

    /**
     * Both the stroke width and the track height are taken from the view's height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateTrackWidth(h)
        updateTrackHeight(h)
    }

    private fun normalizeValue(value: Float): Float {
        // This maps the value to 0..1 across the range. With 75..98, 90 becomes 15/23 ≈ 0.652, in
        // every layout direction.
        return (value - valueFrom) / (valueTo - valueFrom)
    }

    /**
     * This is the inverse of normalizeValue. A fraction of 0.5 over 75..98 gives 86.5, which
     * roundToInt turns into 87.
     */
    private fun getValueOfTouchPosition(): Float {
        return touchPosition * (valueTo - valueFrom) + valueFrom
    }

    /**
     * Screen Y grows downward, so valueFrom maps to trackHeight (the bottom) and valueTo maps to 0
     * (the top). Values outside the range land outside the view.
     */
    private fun valueToY(value: Float): Float {
        return trackHeight - normalizeValue(value) * trackHeight
    }

    override fun onDraw(canvas: Canvas) {
        if (dirtyConfig) {
            validateConfigurationIfDirty()
        }

        super.onDraw(canvas)

        drawInactiveTrack(canvas, trackHeight)
        drawOptimalTemperature(canvas)
        // At or below the minimum the active stroke would have no length, so it is skipped.
        if (value > valueFrom) {
            drawActiveTrack(canvas, trackHeight)
        }

        optimalTemperatureLabel?.let { drawOptimalTemperatureLabel(canvas, it) }
    }

    private fun dispatchOnChangedFromUser() {
        onTemperatureChangeListener?.invoke(value)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Disabled views and null events report the touch as not consumed.
        if (!isEnabled || event == null) return false
        val eventY = event.y
        // The result is clamped to 0..1. A Y of 0 gives 1 (the top), and any Y at or below
        // trackHeight gives 0.
        touchPosition = min(1f, max(0f, ((trackHeight - eventY) / trackHeight)))

        // Down, move and up each derive the value again from the current Y. Other actions are
        // ignored but still reported as consumed.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                requestFocus()
                value = getValueOfTouchPosition().roundToInt()
                invalidate()
                onStartTrackingTouch()
            }
            MotionEvent.ACTION_MOVE -> {
                value = getValueOfTouchPosition().roundToInt()
                invalidate()
            }
            // No explicit invalidate is needed here, because the value setter already calls it.
            MotionEvent.ACTION_UP -> {
                value = getValueOfTouchPosition().roundToInt()
                onStopTrackingTouch()
            }
            else -> {}
        }
        return true
    }

    private fun onStartTrackingTouch() {
    }

    private fun onStopTrackingTouch() {
    }

    /**
     * The validation checks fill these templates through String.format, with the two bounds in the
     * order named.
     */
    companion object {
        private const val EXCEPTION_ILLEGAL_VALUE_FROM =
            "valueFrom(%s) must be smaller than valueTo(%s)"
        private const val EXCEPTION_ILLEGAL_VALUE_TO =
            "valueTo(%s) must be greater than valueFrom(%s)"
    }
}
