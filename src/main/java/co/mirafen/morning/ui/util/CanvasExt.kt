/*
 * Canvas helper that lays out text with StaticLayout and draws it at an offset.
 */
package co.mirafen.morning.ui.util

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

/**
 * Draws text wrapped to width, with its top-left corner at (x, y). With ellipsize set, text that
 * does not fit one line width is cut at the given end.
 */
fun Canvas.drawMultilineText(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    ellipsize: TextUtils.TruncateAt? = null
) {
    // A negative width becomes 0, because StaticLayout does not accept negative widths.
    val layout = StaticLayout.Builder
        .obtain(text, 0, text.length, textPaint, width.coerceAtLeast(0))
        .setAlignment(alignment)
        .setEllipsize(ellipsize)
        .setEllipsizedWidth(width.coerceAtLeast(0))
        .build()
    // The layout always draws at the origin, so the canvas is moved to (x, y). save and restore
    // keep that move from reaching later drawing.
    save()
    translate(x, y)
    layout.draw(this)
    restore()
}
