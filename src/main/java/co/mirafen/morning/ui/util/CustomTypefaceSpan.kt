/*
 * A span that switches the text it covers to another typeface.
 */
package co.mirafen.morning.ui.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws and measures the spanned text in the given typeface. A null typeface leaves the text as it
 * is.
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    /**
     * Draw and measure both apply the face, so measured widths match the drawn glyphs.
     */
    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint)

    private fun applyTypeface(paint: Paint) {
        typeface ?: return
        // Keeps a bold or italic style of the surrounding text that the new face lacks, by faking it.
        val oldStyle = paint.typeface?.style ?: 0
        // The bits the old style has and the new face lacks. For example, old BOLD_ITALIC (3) and
        // a new ITALIC face give 1, so only bold is faked.
        val missing = oldStyle and typeface.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }
}
