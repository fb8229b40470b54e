package co.mirafen.morning.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Shows a drawable in place of the spanned text, centred on the text line rather than sitting on
 * the baseline. The drawable's bounds give its size; a null drawable takes no space.
 */
class VerticalImageSpan(private val drawable: Drawable?) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable?.bounds ?: return 0
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val centerY = fontMetrics.ascent + fontHeight / 2
            // Grows the line when the drawable is taller than the text.
            fm.ascent = minOf(fontMetrics.ascent, centerY - bounds.height() / 2)
            fm.descent = maxOf(fontMetrics.descent, centerY + bounds.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val image = drawable ?: return
        val fontMetrics = paint.fontMetricsInt
        // Centre of the text around the baseline y, minus half the drawable's height.
        val transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
