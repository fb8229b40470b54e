/*
 * Draws a coffee pour profile as a graph of pressure against cumulative weight and lets the user
 * edit it by touch. The four entries of stages hold the profile. weightToX and pressureToY map
 * them into the padded rectangle given by left, top, right and bottom, which depend on the size
 * stored in onSizeChanged. dispatchDraw shows either the idle view or the editing view: the idle
 * view is a quadratic curve with a gradient fill and an optional progress overlay, and the editing
 * view, used while a stage is selected, has dash guides, value labels, a recommended-range band
 * and thumbs. onTouchEvent selects a stage on ACTION_DOWN, edits its pressure and weight on
 * ACTION_MOVE and reports changes to the listeners; hideTracking returns to the idle view.
 */
package co.mirafen.morning.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Region
import android.graphics.Shader
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.ColorInt
import androidx.annotation.Px
import co.mirafen.morning.R
import co.mirafen.morning.ui.util.drawMultilineText
import co.mirafen.morning.util.ellipsize
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Editable flow graph of a three-stage pour.
 *
 * Every stage has a pressure (1..7) and an end weight in grams; the last point
 * always sits at the total weight. While a stage is tracked its thumb can be dragged
 * to change pressure and weight, otherwise the stages are drawn as a smooth curve.
 */
class CoffeeFlowControl : View {

    /**
     * Four points in weight order. Indices 0 to 2 start stages 1 to 3 and index 3 is the end point
     * at totalWeight, so stage i covers weights stages[i].weight to stages[i + 1].weight. The list
     * itself never changes; setters and drags mutate the Stage objects in place. Initial weights
     * are 0, 7, 38 and 40, with pressures 1, 7, 1 and 1.
     */
    private val stages: List<Stage> = listOf(
        Stage(pressure = MIN_PRESSURE, weight = 0),
        Stage(pressure = MAX_PRESSURE, weight = 7),
        Stage(pressure = MIN_PRESSURE, weight = INITIAL_MAX_WEIGHT - 2),
        Stage(pressure = MIN_PRESSURE, weight = INITIAL_MAX_WEIGHT)
    )

    /**
     * bloom mode
     */
    var isBloom = false
        set(value) {
            if (field == value) return
            field = value
            // Switching on moves stage 2 through the clamping stage2Weight setter, so it stays
            // inside its gaps: with the initial points, max(0 + 2, 5) = 5 and min(38 - 5, 5) = 5.
            // Switching off leaves the weight where it is.
            if (value) stage2Weight = BLOOM_STAGE2_WEIGHT
            postInvalidate()
        }
    /**
     * Has an effect only together with isBloom: dispatchDraw shades the bloom area when isBloom is
     * true and this is false. The styled attribute defaults it to true.
     */
    var isBloomHidden = false
        set(value) {
            field = value
            postInvalidate()
        }
    private var isFlowControlEnable: Boolean = false
        set(value) {
            field = value
            // A radius of 0 shrinks the drawn thumbs and stage points to nothing. It also narrows
            // the graph insets, because left, top, right and bottom use the larger of the thumb
            // radius and the marker margin.
            thumbRadius = if (!field) 0f else getPx(THUMB_RADIUS)
            postInvalidate()
        }
    private var isGridHidden = false
        set(value) {
            field = value
            postInvalidate()
        }
    private var isMarkerHidden = false
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * X of the last ACTION_DOWN; ACTION_MOVE measures horizontal travel from it for the touch-slop
     * check.
     */
    private var touchDownX: Float = 0f
    /**
     * Whole view size from onSizeChanged. Until the first size change both are 0, so right and
     * bottom come out negative.
     */
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    private var scaledTouchSlop: Int = 0
    private var region = Region()
    private val clip: Region by lazy { Region(left.toInt(), top.toInt(), graphWidth.toInt(), graphHeight.toInt()) }

    /**
     * quadPath is the stroked curve and quadGradientPath is the same curve closed down to the
     * bottom edge for the fill. drawQuadGraph resets and rebuilds both on each idle draw, and
     * drawQuad appends every segment to both.
     */
    private val quadPath: Path by lazy { Path() }
    private val quadGradientPath: Path by lazy { Path() }

    /**
     * Listeners receive the clamped value on every ACTION_MOVE that edits it, even when it did not
     * change. The public properties below change stages without calling them.
     */
    private var onStage1PressureChangeListener: ((Int) -> Unit)? = null
    private var onStage2PressureChangeListener: ((Int) -> Unit)? = null
    private var onStage2WeightChangeListener: ((Int) -> Unit)? = null
    private var onStage3PressureChangeListener: ((Int) -> Unit)? = null
    private var onStage3WeightChangeListener: ((Int) -> Unit)? = null

    /**
     * Each setter replaces any previous listener; passing null stops notifications for that value.
     */
    fun setOnStage1PressureChangeListener(listener: ((Int) -> Unit)?) {
        onStage1PressureChangeListener = listener
    }

    fun setOnStage2PressureChangeListener(listener: ((Int) -> Unit)?) {
        onStage2PressureChangeListener = listener
    }

    fun setOnStage3PressureChangeListener(listener: ((Int) -> Unit)?) {
        onStage3PressureChangeListener = listener
    }

    fun setOnStage2WeightChangeListener(listener: ((Int) -> Unit)?) {
        onStage2WeightChangeListener = listener
    }

    fun setOnStage3WeightChangeListener(listener: ((Int) -> Unit)?) {
        onStage3WeightChangeListener = listener
    }

    /**
     * constructors
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    /**
     * Pressure is on the 1..7 scale and weight is in grams of the cumulative pour. stagePressures
     * also uses this class, only to place the marker ticks.
     */
    data class Stage(
        var pressure: Int,
        var weight: Int
    )

    /**
     * values
     */
    private var isTrackingStage1 = false
    /**
     * isTrackingStage1 to 3 mark the selected stage. ACTION_DOWN sets at most one of them, and any
     * of them being true switches dispatchDraw to the editing view.
     */
    private var isTrackingStage2 = false
    private var isTrackingStage3 = false

    /**
     * Axis flags say which value a drag edits: pressure follows vertical movement and weight
     * follows horizontal movement. They are cleared at the start of every ACTION_DOWN and on
     * ACTION_UP, while the stage selection outlives them.
     */
    private var isTrackingStage1Pressure = false
    private var isTrackingStage2Pressure = false
    private var isTrackingStage2Weight = false
    private var isTrackingStage3Pressure = false
    private var isTrackingStage3Weight = false
    /**
     * Read from the isGraphProcess attribute and consumed by the first idle draw, which sets
     * filledPath to the whole graph rectangle and clears this flag.
     */
    private var isProcessMode = false
    /**
     * Stroke width of the idle curve in pixels. The attribute value comes from getDimension, and
     * the default 4 is used as pixels without going through getPx.
     */
    private var curveWidth = CURVE_WIDTH
        set(value) {
            if (value == field) return
            field = value
            postInvalidate()
        }
    /**
     * filledColor and the two gradient colors are read only when drawQuadGraph first builds
     * filledGradient and flowGradient; both shaders are kept afterwards.
     */
    private var filledColor: Int = DEFAULT_FILLED_COLOR
        set(value) {
            if (value == field) return
            field = value
            postInvalidate()
        }
    private var gradientStartColor: Int = DEFAULT_GRADIENT_START_COLOR
        set(value) {
            if (value == field) return
            field = value
            postInvalidate()
        }
    private var gradientEndColor: Int = DEFAULT_GRADIENT_END_COLOR
        set(value) {
            if (value == field) return
            field = value
            postInvalidate()
        }
    /**
     * Built on the first idle draw and then reused, so they keep the bounds of that draw.
     */
    private var filledGradient: Shader? = null
    private var flowGradient: Shader? = null
    /**
     * Area drawn in filledColor over the curve fill; null draws nothing. It is set by process mode
     * or updateProgress and narrowed in place by each idle draw.
     */
    private var filledPath: Path? = null

    companion object {

        /**
         * Weight at the left edge of the graph. The conversions subtract it, and the first stage
         * sits at it.
         */
        private const val MIN_WEIGHT = 0

        /**
         * totalWeight is clamped into MIN_TOTAL_WEIGHT..MAX_TOTAL_WEIGHT, which also keeps the
         * divisor in weightToX nonzero.
         */
        private const val MAX_TOTAL_WEIGHT = 150

        private const val MIN_TOTAL_WEIGHT = 20

        private const val INITIAL_MAX_WEIGHT = 40

        private const val BLOOM_STAGE2_WEIGHT = 5

        /**
         * THUMB_RADIUS and VALUE_MARKER_LENGTH are in dp and pass through getPx.
         */
        private const val THUMB_RADIUS = 8

        /**
         * Editable pressure range; setters and drags clamp into it.
         */
        private const val MIN_PRESSURE = 1

        private const val MAX_PRESSURE = 7

        /**
         * Displayed pressure range: 0 maps to the bottom and 7 to the top, so pressure 1 sits one
         * seventh of the height above the bottom edge.
         */
        private const val MIN_DISPLAY_PRESSURE = 0

        private const val MAX_DISPLAY_PRESSURE = 7

        private const val CURVE_WIDTH = 4f

        private const val VALUE_MARKER_LENGTH = 20f

        internal val DEFAULT_BLOOM_COLOR = Color.parseColor("#e4e4e4")


        private val DEFAULT_FILLED_COLOR = Color.parseColor("#838383")

        private val DEFAULT_GRADIENT_START_COLOR = Color.parseColor("#ccF9E660")

        private val DEFAULT_GRADIENT_END_COLOR = Color.parseColor("#ccF5833C")

        internal val DEFAULT_MARK_LINE_COLOR = Color.parseColor("#e4e4e4")

        private val DEFAULT_MARK_VALUE_COLOR = Color.parseColor("#e4e4e4")

        private val DEFAULT_STAGE1_LINE_COLOR = Color.parseColor("#4495D1")

        private val DEFAULT_STAGE2_LINE_COLOR = Color.parseColor("#F5833C")

        private val DEFAULT_STAGE3_LINE_COLOR = Color.parseColor("#000000")

        internal val DEFAULT_GRAPH_DASH_COLOR = Color.parseColor("#F5833C")

        private val DEFAULT_PRESSURE_RECOMMENDED_COLOR: Int = Color.WHITE

        internal val DEFAULT_GRAPH_BACKGROUND_COLOR = Color.parseColor("#FF234D6B")

        /**
         * recommended pressure range of each stage
         */
        private val STAGE1_PRESSURE_RECOMMENDED = IntRange(2, 4)
        /**
         * drawBarGraph shades the selected stage's range, limited to 1..7, between that stage's
         * start and end weights.
         */
        private val STAGE2_PRESSURE_RECOMMENDED = IntRange(4, 7)
        private val STAGE3_PRESSURE_RECOMMENDED = IntRange(2, 5)
    }

    /**
     * Backing value of totalWeight, also read directly by drawBloomBackground.
     */
    private var maxWeight: Int = INITIAL_MAX_WEIGHT

    /**
     * Starts at THUMB_RADIUS dp; isFlowControlEnable sets it to 0 or back to that size.
     */
    private var thumbRadius: Float = getPx(THUMB_RADIUS)
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * -1 when no stage is selected, otherwise 0..2. drawDash and drawValues fall back to stage 0
     * for -1, while drawBarGraph draws nothing.
     */
    private var activeStageIdx = -1

    /**
     * Minimum gap in grams kept between stages[0] and stages[1] and between stages[2] and the end
     * point. weightSeparator is the gap between stages[1] and stages[2]. Both are applied by the
     * weight setters, totalWeight and drags.
     */
    private var edgeWeightSeparator = 2
        set(value) {
            field = value
            postInvalidate()
        }
    private var weightSeparator = 5
        set(value) {
            field = value
            postInvalidate()
        }
    /**
     * Colors of stages 1 to 3 for lines, thumbs, dashes and value labels; drawing reads them
     * through stageLineColors.
     */
    private var stage1LineColor = DEFAULT_STAGE1_LINE_COLOR
        set(value) {
            field = value
            postInvalidate()
        }
    private var stage2LineColor = DEFAULT_STAGE2_LINE_COLOR
        set(value) {
            field = value
            postInvalidate()
        }
    private var stage3LineColor = DEFAULT_STAGE3_LINE_COLOR
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Applies the styled attributes through their setters, each of which posts an invalidate, then
     * reads the touch slop used by ACTION_MOVE.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        loadResources(resources)
        processAttributes(attrs, defStyle)

        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Clears the selection and axis flags so the next draw shows the idle curve. activeStageIdx
     * keeps its value, but the next ACTION_DOWN on the idle view overwrites it.
     */
    fun hideTracking() {
        if (!isTracking()) return
        isTrackingStage1 = false
        isTrackingStage2 = false
        isTrackingStage3 = false
        resetTrackingPressure()
        resetTrackingWeight()
        postInvalidate()
    }

    /**
     * Copied from the three color fields when the view is built; drawing indexes this list by
     * stage, 0 to 2.
     */
    private var stageLineColors = listOf(
        stage1LineColor,
        stage2LineColor,
        stage3LineColor
    )

    /**
     * The typed array is recycled in finally, so it is released even if reading an attribute
     * throws. Attributes missing from the layout fall back to the given defaults; isBloomHidden
     * defaults to true here although its field starts false.
     */
    private fun processAttributes(attrs: AttributeSet? = null, defStyle: Int = 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CoffeeFlowControl,
            defStyle,
            0
        )

        try {
            curveWidth = typedArray.getDimension(
                R.styleable.CoffeeFlowControl_curve_width,
                CURVE_WIDTH
            )
            isProcessMode = typedArray.getBoolean(
                R.styleable.CoffeeFlowControl_isGraphProcess,
                false
            )
            isBloomHidden = typedArray.getBoolean(
                R.styleable.CoffeeFlowControl_isBloomHidden,
                true
            )
            isGridHidden = typedArray.getBoolean(
                R.styleable.CoffeeFlowControl_isGridHidden,
                false
            )
            isMarkerHidden = typedArray.getBoolean(
                R.styleable.CoffeeFlowControl_isMarkerHidden,
                false
            )
            isFlowControlEnable = typedArray.getBoolean(
                R.styleable.CoffeeFlowControl_isEnable,
                false
            )

            filledColor = typedArray.getColor(
                R.styleable.CoffeeFlowControl_filledColor,
                DEFAULT_FILLED_COLOR
            )
            gradientStartColor = typedArray.getColor(
                R.styleable.CoffeeFlowControl_gradientStartColor,
                DEFAULT_GRADIENT_START_COLOR
            )
            gradientEndColor = typedArray.getColor(
                R.styleable.CoffeeFlowControl_gradientEndColor,
                DEFAULT_GRADIENT_END_COLOR
            )

        } finally {
            typedArray.recycle()
        }
    }

    /**
     * These extensions map a stage to view pixels through the current bounds, so their results
     * change after a resize.
     */
    private fun Stage.getY(): Float = pressureToY(pressure)

    private fun Stage.getX(): Float = weightToX(weight)

    private fun Stage.getPoint(): PointF {
        return PointF(getX(), getY())
    }

    /**
     * With markers shown, left and right reserve 20 px plus half of VALUE_MARKER_LENGTH in dp, or
     * the thumb radius if that is larger, plus padding. At density 2 that is 20 + 20 = 40 px
     * against a 16 px thumb, so left = 40 + paddingLeft.
     */
    internal val left: Float get() = if (isMarkerHidden) thumbRadius + paddingLeft else max(20f + getPx(VALUE_MARKER_LENGTH) / 2, thumbRadius) + paddingLeft

    /**
     * With markers shown, top and bottom reserve 20 px, or the thumb radius if that is larger.
     * With markers hidden, every side reserves just the thumb radius plus padding.
     */
    internal val top: Float get() = if (isMarkerHidden) thumbRadius + paddingTop else max(20f, thumbRadius) + paddingTop

    private val right: Float get() = if (isMarkerHidden) contentWidth - thumbRadius - paddingRight else contentWidth - max(20f + getPx(VALUE_MARKER_LENGTH) / 2, this.thumbRadius) - paddingRight

    private val bottom: Float get() = if (isMarkerHidden) contentHeight - thumbRadius - paddingBottom else contentHeight - max(20f, thumbRadius) - paddingBottom

    internal val graphHeight: Float get() = bottom - top

    internal val graphWidth: Float get() = right - left

    /**
     * Linear map from 0..totalWeight onto left..right. With left 40, graphWidth 300 and total 40,
     * weight 20 gives 40 + 0.5 × 300 = 190. weightValueFrom is the inverse.
     */
    private fun weightToX(weight: Int): Float {
        val graphWeight =
            (weight - MIN_WEIGHT).toFloat() / (totalWeight -MIN_WEIGHT)
        return left + (graphWeight * graphWidth)
    }

    /**
     * Y grows downward, so higher pressure is subtracted from bottom. With bottom 160 and
     * graphHeight 140, pressure 4 gives 160 − 4/7 × 140 = 80.
     */
    private fun pressureToY(pressure: Int): Float {
        val graphPressure =
            (pressure - MIN_DISPLAY_PRESSURE).toFloat() / (MAX_DISPLAY_PRESSURE - MIN_DISPLAY_PRESSURE)
        return bottom - (graphPressure * graphHeight)
    }

    /**
     * Out-of-range values are clamped to 1..7, so setting 9 stores 7. The setters in this group do
     * not call the change listeners.
     */
    var stage1Pressure: Int
        get() = stages[0].pressure
        set(value) {
            if (value == stages[0].pressure) {
                return
            }
            stages[0].pressure = min(MAX_PRESSURE, max(MIN_PRESSURE, value))
            postInvalidate()
        }

    var stage2Pressure: Int
        get() = stages[1].pressure
        set(value) {
            if (value == stages[1].pressure) {
                return
            }
            stages[1].pressure = min(MAX_PRESSURE, max(MIN_PRESSURE, value))
            postInvalidate()
        }

    /**
     * Keeps stage 2 at least edgeWeightSeparator after stage 1 and at least weightSeparator before
     * stage 3. The upper bound is applied last and wins if the window is empty. With stage 3 at
     * 38, setting 40 gives min(33, max(2, 40)) = 33.
     */
    var stage2Weight: Int
        get() = stages[1].weight
        set(value) {
            if (value == stages[1].weight) {
                return
            }
            stages[1].weight = min(
                stages[2].weight - weightSeparator,
                max(stages[0].weight + edgeWeightSeparator, value)
            )
            postInvalidate()
        }

    /**
     * Stage 3 and the end point share one pressure so the last segment stays level; both are
     * written together, as the stage 3 pressure drag also does.
     */
    var stage3Pressure: Int
        get() = stages[2].pressure
        set(value) {
            if (value == stages[2].pressure) return
            stages[2].pressure = max(MIN_PRESSURE, value)
            stages[3].pressure = max(MIN_PRESSURE, value)
            postInvalidate()
        }

    /**
     * Clamped between stage 2 plus weightSeparator and the end point minus edgeWeightSeparator;
     * with stage 2 at 7 and a total of 40, the allowed range is 12..38.
     */
    var stage3Weight: Int
        get() = stages[2].weight
        set(value) {
            if (value == stages[2].weight) return
            stages[2].weight =
                min(stages[3].weight - edgeWeightSeparator, max(stages[1].weight + weightSeparator, value))
            postInvalidate()
        }

    /**
     * Clamps into 20..150 and moves the end point. It then pulls stage 3, and after it stage 2,
     * down only as far as their gaps require; neither is moved up. Going from 40 to 20 gives end
     * 20, stage 3 min(38, 18) = 18 and stage 2 min(7, 13) = 7.
     */
    var totalWeight: Int
        get() = maxWeight
        set(value) {
            if (value == maxWeight) return
            maxWeight = min(MAX_TOTAL_WEIGHT, max(MIN_TOTAL_WEIGHT, value))
            stages[3].weight = maxWeight
            stages[2].weight = min(stages[2].weight, stages[3].weight - edgeWeightSeparator)
            stages[1].weight = min(stages[1].weight, stages[2].weight - weightSeparator)
            postInvalidate()
        }

    /**
     * True while any stage is selected. This picks the editing view in dispatchDraw and the thumb
     * hit test in ACTION_DOWN.
     */
    private fun isTracking(): Boolean {
        return (isTrackingStage1 || isTrackingStage2 || isTrackingStage3)
    }

    /**
     * Draws one tick per pressure 1..7 at the x of weight 0, which is the left edge. Each tick
     * ends at the graph and starts VALUE_MARKER_LENGTH / 2.5 dp to its left.
     */
    private fun drawPressureMarkers(canvas: Canvas) {
        stagePressures.forEach {
            canvas.save()
            val to = it.getPoint()
            val from = PointF(
                to.x - getPx(VALUE_MARKER_LENGTH) / 2.5f,
                to.y
            )
            val path = Path().apply {
                moveTo(from.x, from.y)
                lineTo(to.x, to.y)
            }
            canvas.drawPath(path, pressureMarkerPaint)

            val textBound = Rect()
            val text = "${it.pressure}"
            textPaint.getTextBounds(text, 0, text.length, textBound)
            val markerPadding: Float = getPx(5)
            // The label is right-aligned 5 dp before the tick, and its baseline is moved down by
            // half the text height so the digits are centered on the tick.
            val posX = from.x - textBound.width() - markerPadding
            val posY = to.y + textBound.height() / 2
            textPaint.apply {
                color = DEFAULT_MARK_VALUE_COLOR
                canvas.drawText(text, posX, posY, this)
            }
            canvas.restore()
        }
    }

    /**
     * Draws the total weight label centered under the right edge, with its baseline one text
     * height plus 3 dp below the graph bottom.
     */
    private fun drawWeightMarkers(canvas: Canvas) {
        val textBound = Rect()

        val text = (
            "${totalWeight}" + resources.getString(R.string.gram)
        ).ellipsize(4)

        textPaint.getTextBounds(text, 0, text.length, textBound)
        val posX: Float = right  - textBound.width() / 2
        val posY: Float = bottom + textBound.height() + getPx(3)
        textPaint.apply {
            textSize = getPx(14)
            color = Color.GRAY
            canvas.drawText(text, posX, posY, this)
        }
    }

    /**
     * One vertical line per stage point, end point included, spanning the full graph height.
     */
    private fun drawGrids(canvas: Canvas) {
        stagePoints.forEach {
            val from = PointF(it.x, bottom)
            val to = PointF(it.x, top)
            val path = Path().apply {
                moveTo(from.x, from.y)
                lineTo(to.x, to.y)
            }
            canvas.drawPath(path, gridsPaint)
        }
    }

    private val bloomPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = DEFAULT_BLOOM_COLOR
        }
    }

    /**
     * Dash intervals are 10 px on and 20 px off; drawDash overwrites the color for each stage.
     */
    private val dashPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            strokeWidth = getPx(2)
            strokeCap = Paint.Cap.BUTT
            color =
                DEFAULT_GRAPH_DASH_COLOR
            style = Paint.Style.STROKE
            pathEffect =
                DashPathEffect(floatArrayOf(10.0f, 20f), 0f)
        }
    }

    private val gridsPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = getPx(1)
            strokeCap = Paint.Cap.BUTT
            color = DEFAULT_MARK_LINE_COLOR
        }
    }

    /**
     * Shared by every text drawer. Each drawer sets the color and size it needs, and those
     * settings remain for the next user of the paint.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            textAlign = Paint.Align.LEFT
            textSize = getSp(14)
        }
    }

    private val pressureMarkerPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = getPx(1)
            strokeCap = Paint.Cap.BUTT
            color = DEFAULT_MARK_LINE_COLOR
        }
    }

    /**
     * Shared by the curve fill, the filledPath overlay and the curve stroke; drawQuadGraph changes
     * its shader, style and color between the three draws.
     */
    private val gradientPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            strokeWidth = getPx(2)
        }
    }

    private val barGraphPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
        }
    }

    /**
     * drawBarGraph sets the color per stage.
     */
    private val barLinePaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.STROKE
            strokeWidth = getPx(2)
        }
    }

    private val stagePointPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = Color.BLACK
            style = Paint.Style.FILL
        }
    }

    /**
     * drawThumbs replaces the color for each thumb.
     */
    private val thumbPaint: Paint by lazy {
        Paint().apply {
            strokeWidth = getPx(1)
            strokeCap = Paint.Cap.BUTT
            style = Paint.Style.FILL
            color = Color.RED
        }
    }

    private val graphBackgroundPaint: Paint by lazy {
        Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            style = Paint.Style.FILL
            color = DEFAULT_GRAPH_BACKGROUND_COLOR
        }
    }

    /**
     * one marker level for every selectable pressure
     */
    private val stagePressures: MutableList<Stage>
        get()
        {
            // Builds a new list on every access. The weight 0 maps each entry to the left edge, so
            // only the pressure level matters.
            val collection: MutableList<Stage> = mutableListOf()
            for (i in MIN_PRESSURE..MAX_PRESSURE) {
                collection.add(
                    Stage(
                        i,
                        0
                    )
                )
            }
            return collection
        }

    /**
     * Recomputed from stages and the current bounds on every access, so indexing it in a loop maps
     * the four stages again each time.
     */
    private val stagePoints: List<PointF> get() = stages.map { it.getPoint() }

    private fun drawHint(canvas: Canvas) {
        canvas.save()
        textPaint.apply {
            textSize = getSp(14)
            color = Color.BLACK
            alpha = 128
            style = Paint.Style.FILL
        }
        val text = context.getString(R.string.coffee_flow_hint)
        // long hints are measured by half their length
        val len =
            if (text.length > 35) text.length / 2 else text.length
        val bound = android.graphics.Rect()
        textPaint.getTextBounds(text, 0, len, bound)
        val textWidth = (bound.width())
        // The divisor depends on the measured length: a 50-character hint measures 25 characters
        // and uses 1.5, and an 80-character one measures 40 and uses 1.2.
        val layoutX = if (len > 35) 1.2f else 1.5f
        val layoutY = 2.5f
        // Example: a graph width of 300 and a measured width of 120 give x = 180 / 1.5 = 120.
        val hintLayoutX = (right - left - textWidth) / layoutX

        // Centers the text on a line at 1/2.5 of the canvas height. Ascent is negative, so
        // subtracting half of descent + ascent moves the baseline down by half the glyph height.
        val hintLayoutY =
            (canvas.height / layoutY) - ((textPaint.descent() + textPaint.ascent()) / 2)
        // The measured width is passed as the layout width.
        canvas.drawMultilineText(
            text,
            textPaint,
            textWidth,
            hintLayoutX,
            hintLayoutY,
            alignment = Layout.Alignment.ALIGN_CENTER,
            ellipsize = TextUtils.TruncateAt.END
        )
        canvas.restore()
    }

    /**
     * draws a point for every stage but the last one
     */
    private fun drawStagePoints(canvas: Canvas) {
        for (i in 0 until (stagePoints.size - 1)) {
            canvas.save()
            canvas.drawCircle(
                stagePoints[i].x,
                stagePoints[i].y,
                thumbRadius,
                stagePointPaint
            )
            canvas.restore()
        }
    }

    /**
     * draws a thumb in the stage color for every stage but the last one
     */
    private fun drawThumbs(canvas: Canvas, thumbRadius: Float) {
        // Runs after drawStagePoints with the same radius, so these colored circles cover the
        // black points.
        for (i in 0 until (stagePoints.size - 1)) {
            thumbPaint.color = stageLineColors[i]
            canvas.drawCircle(
                stagePoints[i].x,
                stagePoints[i].y,
                thumbRadius,
                thumbPaint
            )
        }
    }

    /**
     * Draws dashed guides for the selected stage, or for stage 0 when none is selected. A
     * horizontal line crosses the graph at the stage's pressure, and for stages 2 and 3 a vertical
     * line runs 1 dp right of the stage's start weight. Stage 1 gets no vertical line because its
     * start is at weight 0 on the left edge.
     */
    private fun drawDash(canvas: Canvas) {
        val index = max(0, activeStageIdx)
        val fromEnd = PointF(left, stagePoints[index].y)
        val toEnd = PointF(right, stagePoints[index].y)
        val dashPath = Path().apply {
            moveTo(fromEnd.x, fromEnd.y)
            lineTo(toEnd.x, toEnd.y)
        }
        dashPaint.color = stageLineColors[index]
        canvas.drawPath(dashPath, dashPaint)
        if (index == 1 || index > 1) {
            val betweenFromEnd = PointF(
                stagePoints[index].x + getPx(1),
                top
            )
            val betweenToEnd = PointF(
                stagePoints[index].x + getPx(1),
                bottom
            )
            val betweenDashPath = Path().apply {
                moveTo(betweenFromEnd.x, betweenFromEnd.y)
                lineTo(betweenToEnd.x, betweenToEnd.y)
            }
            dashPaint.color = stageLineColors[index]
            canvas.drawPath(betweenDashPath, dashPaint)
        }
    }

    /**
     * Labels the selected stage. Its pressure goes left of the graph at the stage's height in the
     * stage color. For stages 2 and 3 only, its start weight and a percentage below it go near the
     * top, 3 dp right of the stage's x.
     */
    private fun drawValues(canvas: Canvas) {
        /**
         * Pressure
         */
        val index = max(0, activeStageIdx)
        val point = stagePoints[index]
        val x: Float = point.x
        val y: Float = point.y
        val stage = stages[index]
        val color = stageLineColors[index]
        val textBound = Rect()
        val text = "${stage.pressure}"
        textPaint.let { paint ->
            paint.getTextBounds(text, 0, text.length, textBound)
            val posX: Float =
                left - getPx(VALUE_MARKER_LENGTH) / 2 - textBound.width() - getPx(3)
            val posY: Float = y + textBound.height() / 2
            paint.color = color
            canvas.drawText(text, posX, posY, paint)
        }
        /**
         * Weight
         */
        if (index <= 0) {
            return
        }
        val weightTextBound = Rect()
        val weightLabelPosX = x + getPx(3)
        val weightLabelPosY = top + getPx(15)
        val weightNumberText = (
            "${stage.weight.toString() + resources.getString(R.string.gram)}"
        ).ellipsize(4)
        textPaint.getTextBounds(weightNumberText, 0, weightNumberText.length, weightTextBound)
        textPaint.apply {
            this.color = DEFAULT_FILLED_COLOR
            textSize = getSp(14)
        }
        canvas.drawText(
            weightNumberText,
            weightLabelPosX,
            weightLabelPosY,
            textPaint
        )
        // The percentage line goes one weight-text height plus 3 dp below the weight line.
        val weightLabelPosYSeparator: Float = weightTextBound.height() + getPx(3)

        /*
         * Weight (Percentage)
         */
        val weightPercentText = "($percentage)%"
        // The same percentage is shown for stage 2 and stage 3, in the stage 2 color at 12 sp.
        textPaint.apply {
            this.color = stage2LineColor
            textSize = getSp(12)
        }
        canvas.drawText(
            weightPercentText,
            weightLabelPosX,
            weightLabelPosY + weightLabelPosYSeparator,
            textPaint
        )

    }

    /**
     * share of the total weight between stage 2 and stage 3, in percent
     */
    private val percentage: Int
        /**
         * The result is truncated toward zero: with stage 2 at 7, stage 3 at 38 and a total of 40,
         * 31 / 40 × 100 = 77.5 gives 77.
         */
        get () {
            return ((stage3Weight - stage2Weight).toFloat() / totalWeight * 100).toInt()
        }

    /**
     * Does nothing without a selection. Otherwise it shades the selected stage's recommended
     * pressure band between its start and end weights. It then draws every stage as a level line
     * to the next stage's x, which gives a step outline.
     */
    private fun drawBarGraph(canvas: Canvas) {
        var recommendedRanges = listOf(
            STAGE1_PRESSURE_RECOMMENDED,
            STAGE2_PRESSURE_RECOMMENDED,
            STAGE3_PRESSURE_RECOMMENDED
        )
        if (activeStageIdx == -1) return
        // activeStageIdx is at most 2 here, so index + 1 reaches at most the end point. For stage
        // 2 with the initial points, the band spans 7..38 g and pressure 4..7.
        val from = stages[activeStageIdx].weight
        val to = stages[activeStageIdx + 1].weight

        // recommend pressure area
        drawBarGraphFillArea(
            from,
            to,
            canvas,
            max(recommendedRanges[activeStageIdx].first, 1),
            min(recommendedRanges[activeStageIdx].last, 7),
            stageLineColors[activeStageIdx]
        )

        val belowRecommendedMinLast = 1 - recommendedRanges[activeStageIdx].first
        if (belowRecommendedMinLast > 0) {
            drawBarGraphFillArea(
                from,
                to,
                canvas,
                recommendedRanges[activeStageIdx].first,
                1,
                DEFAULT_PRESSURE_RECOMMENDED_COLOR
            )
        }
        val exceededRecommendedMaxLast = recommendedRanges[activeStageIdx].last - 7
        if (exceededRecommendedMaxLast > 0) {
            drawBarGraphFillArea(
                from,
                to,
                canvas,
                7,
                recommendedRanges[activeStageIdx].last,
                DEFAULT_PRESSURE_RECOMMENDED_COLOR
            )
        }

        // horizontal line of each stage up to the next stage
        for (idx in 0 until stagePoints.size - 1) {
            // Each segment runs from a stage point to the x of the next point, at the same height.
            val endPoint = PointF(
                stagePoints[idx + 1].x,
                stagePoints[idx].y
            )
            val connectingLine = Path().apply {
                moveTo(stagePoints[idx].x, stagePoints[idx].y)
                lineTo(endPoint.x, endPoint.y)
            }
            barLinePaint.color = stageLineColors[idx]
            canvas.drawPath(connectingLine, barLinePaint)
        }
    }

    /**
     * Maps the weight range to x and the pressure range to y, with the higher pressure giving the
     * top edge. Alpha is set after the color because setting a color also replaces the alpha.
     */
    private fun drawBarGraphFillArea(
        startWeight: Int, endWeight: Int,
        canvas: Canvas,
        startPressure: Int,
        endPressure: Int,
        @ColorInt color: Int
    ) {
        val fillLeft = weightToX(startWeight)
        val fillTop = pressureToY(endPressure)
        val fillRight = weightToX(endWeight)
        val fillBottom = pressureToY(startPressure)
        barGraphPaint.apply {
            this.color = color
            this.alpha = 75
        }
        canvas.drawRect(fillLeft, fillTop, fillRight, fillBottom, barGraphPaint)
    }

    /**
     * Smooth curve through the stages, filled with the flow gradient below it
     */
    private fun drawQuadGraph(canvas: Canvas) {
        // Both paths are rebuilt from scratch on each idle draw.
        quadPath.reset()
        quadGradientPath.reset()
        val pathWidth: Float = curveWidth
        // The curve runs from the stage 1 point to the end point through three midpoints. The
        // first is halfway up to stage 2's level at stage 2's x, the second is halfway across at
        // stage 2's level, and the third is halfway down at stage 3's x. The stage 2 point, and
        // the stage 3 point when it shares the end pressure, act as control points, so those
        // corners are rounded and the curve does not pass through them.
        val p0 = stagePoints[0]
        val p25 = PointF(
            stagePoints[1].x,
            (stagePoints[1].y - stagePoints[0].y) / 2 + stagePoints[0].y
        )
        val quadPoint = PointF(p25.x, p0.y)
        quadPath.moveTo(p0.x, p0.y)
        quadGradientPath.moveTo(p0.x, p0.y)
        drawQuad(quadPoint, p25)
        val p34 = PointF(
            (stagePoints[2].x - stagePoints[1].x) / 2 + stagePoints[1].x,
            stagePoints[1].y
        )
        drawQuad(PointF(p25.x, p34.y), p34)
        val p45 = PointF(
            stagePoints[2].x,
            (stagePoints[2].y - stagePoints[1].y) / 2 + stagePoints[1].y
        )
        drawQuad(PointF(p45.x, p34.y), p45)
        val p5 = stagePoints[3]
        drawQuad(PointF(p45.x, p5.y), p5)
        // Closing down to the bottom at the end x and back at the start x turns the curve into the
        // area under it.
        quadGradientPath.lineTo(p5.x, bottom)
        quadGradientPath.lineTo(stagePoints[0].x, bottom)
        quadGradientPath.close()

        // Saved so the stroke at the end uses the shader the paint had before this call, not the
        // fill gradient.
        val previousShader = gradientPaint.shader
        if (flowGradient == null) {
            val matrix = Matrix()
            matrix.preRotate(0f, (left + right) / 2f, (top + bottom) / 2f)
            // The gradient runs diagonally from the view origin to (left + right, top + bottom).
            val fillGradient =
                LinearGradient(
                    0f,
                    0f,
                    left + right,
                    top + bottom,
                    gradientStartColor,
                    gradientEndColor, Shader.TileMode.CLAMP
                )
            flowGradient = fillGradient
            fillGradient.setLocalMatrix(matrix)
        }
        if (filledGradient == null) {
            val matrix = Matrix()
            matrix.preRotate(0f, (left + right) / 2f, (top + bottom) / 2f)
            // Start and end colors are the same, so this shader paints filledColor as a solid
            // fill.
            val initFilledGradient = LinearGradient(
                0f,
                0f,
                left + right,
                top + bottom,
                filledColor,
                filledColor,
                Shader.TileMode.CLAMP
            )
            filledGradient = initFilledGradient
            initFilledGradient.setLocalMatrix(matrix)
        }

        val curveLinePaint = gradientPaint
        curveLinePaint.shader = flowGradient
        curveLinePaint.style = Paint.Style.FILL
        canvas.drawPath(quadGradientPath, gradientPaint)
        quadGradientPath.let {
            region.setPath(it, clip)
        }

        /**
         * In process mode the filled area starts as the whole graph bounds,
         * afterwards only its part inside the gradient area is drawn
         */
        if (isProcessMode) {
            // Cleared first, so only this one draw resets filledPath to the full rectangle.
            isProcessMode = false
            Region(
                left.toInt(), top.toInt(), right.toInt(), bottom.toInt()
            ).let {
                filledPath = it.boundaryPath
            }
        }
        filledPath?.let { filledPath ->
            val rectPaint = gradientPaint
            rectPaint.apply {
                shader = filledGradient
                style = Paint.Style.FILL
            }
            // op stores the intersection back into filledPath. Each idle draw therefore narrows
            // the stored area to the part under the current curve and all earlier ones, until
            // updateProgress replaces it.
            filledPath.op(quadGradientPath, Path.Op.INTERSECT)
            canvas.drawPath(filledPath, gradientPaint)
        }

        /**
         * Draw a line
         */
        curveLinePaint.apply {
            shader = previousShader
            style = Paint.Style.STROKE
            strokeWidth = pathWidth
            color = Color.parseColor("#F5833C")
        }
        canvas.drawPath(quadPath, gradientPaint)
    }

    /**
     * Limits the filled area to the part of the graph right of the given progress
     * @param[progress] Progress Value
     */
    fun updateProgress(progress: Float) {
        // The rectangle runs from progress of the way across to right: with left 40, graphWidth
        // 300 and progress 0.25, it starts at x 115. The next idle draw intersects it with the
        // area under the curve, and nothing is shown while a stage is selected. Uses invalidate,
        // so it must be called on the UI thread.
        filledPath = Region(
            (left + graphWidth * progress).toInt(),
            top.toInt(),
            right.toInt(),
            bottom.toInt()
        ).boundaryPath
        invalidate()
    }

    /**
     * Shades from left to stage 2's x, since maxWeight equals totalWeight. With left 40, width
     * 300, stage 2 at 5 and a total of 40, it reaches 40 + 300 × 5/40 = 77.5.
     */
    private fun drawBloomBackground(canvas: Canvas) {
        val left = left
        val top = top
        val right = left + graphWidth * (stage2Weight.toFloat() / maxWeight)
        val bottom = bottom
        canvas.drawRect(left, top, right, bottom, bloomPaint)
    }

    /**
     * Only the sizes are stored. The bounds are derived on demand, but the cached gradients are
     * not rebuilt.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentWidth = w
        contentHeight = h
    }

    /**
     * Layers are drawn back to front: bloom shading, markers, grids and the hint first, then
     * either the editing view or the curve on top.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isBloom && !isBloomHidden) {
            drawBloomBackground(canvas)
        }
        /**
         * draw Pressure Marker with weight
         *
         */
        if (!isMarkerHidden) {
            drawPressureMarkers(canvas)
            drawWeightMarkers(canvas)
        }
        /**
         * draw gridLines
         */
        if (!isGridHidden) {
            drawGrids(canvas)
        }
        /**
         * hint text if no interaction
         */
        if (!isMarkerHidden && !isTracking()) {
            drawHint(canvas)
        }
        /**
         * - While a stage is tracked
         * - Otherwise the flow curve
         */
        if (isTracking()) {
            drawDash(canvas)
            drawValues(canvas)
            drawBarGraph(canvas)
            drawStagePoints(canvas)
            drawThumbs(canvas, thumbRadius)
        } else {
            drawQuadGraph(canvas)
        }
    }

    private fun drawQuad(p1: PointF, p3: PointF) {
        quadPath.quadTo(p1.x, p1.y, p3.x, p3.y)
        quadGradientPath.quadTo(p1.x, p1.y, p3.x, p3.y)
    }

    /**
     * The hit radius is 20 dp around the thumb center, independent of thumbRadius. A hit also
     * satisfies both band tests below, since neither offset can exceed the distance.
     */
    private fun isWithinThumb(point: PointF, thumb: PointF): Boolean {
        val diffX: Float = abs(point.x - thumb.x)
        val diffY: Float = abs(point.y - thumb.y)
        val distance = hypot(diffX, diffY)
        return distance <= getPx(20)
    }

    /**
     * Horizontal band 40 dp tall around the thumb's y; ACTION_DOWN uses it to arm a pressure drag.
     */
    private fun isWithinHorizontal(point: PointF, thumb: PointF): Boolean {
        return point.y >= thumb.y - getPx(20) && point.y <= thumb.y + getPx(20)
    }

    /**
     * Vertical band 40 dp wide around the thumb's x; ACTION_DOWN uses it to arm a weight drag.
     */
    private fun isWithinVertical(point: PointF, thumb: PointF): Boolean {
        return point.x >= thumb.x - getPx(20) && point.x <= thumb.x + getPx(20)
    }

    /**
     * Inverse of weightToX, truncated toward zero: x 190 with left 40, width 300 and a total of 40
     * gives 0.5 × 40 = 20. Points left of the graph give 0 or negative values, which the drag code
     * clamps.
     */
    private fun weightValueFrom(coordinateX: Float): Int {
        val coordinateWeight = (coordinateX - left) / graphWidth
        return (((totalWeight - MIN_WEIGHT) * coordinateWeight)).toInt()
    }

    /**
     * Inverse of pressureToY, truncated: bottom 160, height 140 and y 85 give 75/140 × 7 = 3.75,
     * so 3. A touch slightly below a level line therefore reads as the level under it. ACTION_MOVE
     * clamps the result to 1..7.
     */
    private fun pressureValueFrom(coordinateY: Float): Int {
        val coordinatePressure = (bottom - coordinateY) / graphHeight
        return (((MAX_DISPLAY_PRESSURE - MIN_DISPLAY_PRESSURE) * coordinatePressure)).toInt() + 0
    }

    private fun resetTrackingPressure() {
        isTrackingStage1Pressure = false
        isTrackingStage2Pressure = false
        isTrackingStage3Pressure = false
    }

    private fun resetTrackingWeight() {
        isTrackingStage2Weight = false
        isTrackingStage3Weight = false
    }

    /**
     * True if any ViewGroup ancestor can scroll vertically in either direction and delays its
     * children's pressed state.
     */
    private fun isInVerticalScrollingContainer(): Boolean {
        var parent: ViewParent? = parent
        while (parent is ViewGroup) {
            val parentVScrollable = parent.canScrollVertically(1) || parent.canScrollVertically(-1)
            if (parentVScrollable && parent.shouldDelayChildPressedState()) {
                return true
            }
            parent = parent.parent
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when disabled leaves the whole gesture to other views.
        if (!isFlowControlEnable) return false
        if (!isEnabled) return false
        val touchX = event.x
        val touchY = event.y
        val touchPoint = PointF(touchX, touchY)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = touchX
                // Only the axis flags are cleared here. The stage flags still hold the previous
                // selection and choose the branch below.
                resetTrackingPressure()
                resetTrackingWeight()
                if (isTracking()) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    var index = -1
                    // repeat(lastIndex) tests the three stage thumbs but not the end point; a
                    // later hit overwrites an earlier one.
                    repeat(stagePoints.lastIndex) {
                        if (isWithinThumb(touchPoint, stagePoints[it])) {
                            index = it
                        }
                    }
                    // A different thumb switches the selection. Missing every thumb gives -1,
                    // which clears all stage flags and ends editing.
                    if (index != activeStageIdx) {
                        activeStageIdx = index
                        isTrackingStage1 = index == 0
                        isTrackingStage2 = index == 1
                        isTrackingStage3 = index == 2
                    }
                    // Touching the selected or newly selected thumb arms both axes through the
                    // bands. Stage 1 has only pressure, and stage 2's weight is locked in bloom
                    // mode. The stage flag stays set when an axis is armed.
                    if (isTrackingStage1) {
                        isTrackingStage1Pressure =
                            isWithinHorizontal(touchPoint, stagePoints[0])
                        isTrackingStage1 = isTrackingStage1Pressure
                    } else if (isTrackingStage2) {
                        isTrackingStage2Weight =
                            if (!isBloom) isWithinVertical(touchPoint, stagePoints[1]) else false
                        isTrackingStage2Pressure =
                            isWithinHorizontal(touchPoint, stagePoints[1])
                        isTrackingStage2 =
                            isTrackingStage2Weight || isTrackingStage2Pressure
                    } else if (isTrackingStage3) {
                        isTrackingStage3Weight =
                            isWithinVertical(touchPoint, stagePoints[2])
                        isTrackingStage3Pressure =
                            isWithinHorizontal(touchPoint, stagePoints[2])
                        isTrackingStage3 =
                            isTrackingStage3Weight || isTrackingStage3Pressure
                    }
                } else {
                    // Without a selection, a touch selects the stage whose column lies under it:
                    // between its start x and the next stage's x, and between its level line and
                    // the bottom. A touch exactly at stage 2's x selects nothing. Nothing is
                    // armed, so the first tap only switches to the editing view.
                    val isTrackingStage1 =
                        touchX >= stagePoints[0].x
                                && touchX < stagePoints[1].x
                                && touchY >= stagePoints[0].y
                                && touchY <= bottom
                    this.isTrackingStage1 = isTrackingStage1
                    val isTrackingStage2 =
                        touchX > stagePoints[1].x
                                && touchX <= stagePoints[2].x
                                && touchY >= stagePoints[1].y
                                && touchY <= bottom
                    this.isTrackingStage2 = isTrackingStage2
                    val isTrackingStage3 =
                        touchX > stagePoints[2].x
                                && touchX <= stagePoints[3].x
                                && touchY >= stagePoints[2].y
                                && touchY <= bottom
                    this.isTrackingStage3 = isTrackingStage3
                    activeStageIdx = when {
                        isTrackingStage1 -> 0
                        isTrackingStage2 -> 1
                        isTrackingStage3 -> 2
                        else -> {
                            -1
                        }
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Inside a vertically scrolling parent, ignore moves shorter than the touch slop
                val isTrackingAxis = isTrackingStage1Pressure || isTrackingStage2Pressure || isTrackingStage3Pressure
                if (isInVerticalScrollingContainer() && !isTrackingAxis) {
                    // While no axis is tracked, only horizontal travel is measured. Returning false
                    // leaves a mostly vertical move to the scrolling parent.
                    val diffX: Float = abs(touchX - touchDownX)
                    if (diffX < scaledTouchSlop) {
                        return false
                    }
                }
                // Once the move is accepted, the parent may no longer intercept the rest of the
                // gesture.
                parent.requestDisallowInterceptTouchEvent(true)
                if (isTrackingStage1Pressure || isTrackingStage2Pressure || isTrackingStage3Pressure) {
                    // A reading of 3 sets the tracked stage to 3; readings of 0 or above 7 clamp
                    // to 1 and 7.
                    val newPressureValue = min(MAX_PRESSURE, max(MIN_PRESSURE, pressureValueFrom(touchPoint.y)))
                    if (isTrackingStage1Pressure) {
                        stages[0].pressure = newPressureValue
                        onStage1PressureChangeListener?.invoke(newPressureValue)
                    } else if (isTrackingStage2Pressure) {
                        stages[1].pressure = newPressureValue
                        onStage2PressureChangeListener?.invoke(newPressureValue)
                    } else if (isTrackingStage3Pressure) {
                        stages[2].pressure = newPressureValue
                        stages[3].pressure = newPressureValue
                        onStage3PressureChangeListener?.invoke(newPressureValue)
                    }
                    // the weight only follows while a pressure is tracked as well
                    if (isTrackingStage2Weight || isTrackingStage3Weight) {
                        val newWeightValue = weightValueFrom(touchPoint.x)
                        if (isTrackingStage2Weight) {
                            // Uses the same clamps as the stage2Weight and stage3Weight setters,
                            // lower bound first and upper bound last. For stage 3 with stage 2 at
                            // 7 and a total of 40, a reading of 45 gives 38.
                            val minWeightValue = max(stages[0].weight + edgeWeightSeparator, newWeightValue)
                            val max = min(stages[2].weight - weightSeparator, minWeightValue)
                            stages[1].weight = max
                            onStage2WeightChangeListener?.invoke(max)
                        } else if (isTrackingStage3Weight) {
                            val minWeightValue = max(stages[1].weight + weightSeparator, newWeightValue)
                            val max = min(stages[3].weight - edgeWeightSeparator, minWeightValue)
                            stages[2].weight = max
                            onStage3WeightChangeListener?.invoke(max)
                        }
                    }
                }
                invalidate()
            }
            // Lifting ends the drag but keeps the stage selected, so the editing view stays until
            // hideTracking or an ACTION_DOWN off the thumbs.
            MotionEvent.ACTION_UP -> {
                resetTrackingPressure()
                resetTrackingWeight()
            }
        }
        // Every other action, including ones not handled above, is reported as consumed.
        return true
    }

    private fun loadResources(resources: Resources? = null) {
    }

    /**
     * Converts dp to pixels with the display metrics.
     */
    @Px
    private fun getPx(px: Int): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, px.toFloat(), resources.displayMetrics
        )
    private fun getPx(px: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, px, resources.displayMetrics
        )

    /**
     * Multiplies by density only, so it gives the same value as getPx for the same number.
     */
    @Px
    internal fun getSp(sp: Int): Float = sp * context.resources.displayMetrics.density
}
