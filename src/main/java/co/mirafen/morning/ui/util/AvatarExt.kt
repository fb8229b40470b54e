/*
 * Turns a person's name into initials and draws them on a coloured square for use as an avatar
 * image. The colour comes from the initials, not the full name.
 */
package co.mirafen.morning.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import kotlin.math.abs

private const val AVATAR_SIZE_DP = 48f

/**
 * Palette of six background colours; createAvatarBitmapByName chooses one by index.
 */
private val AVATAR_COLORS = intArrayOf(
    Color.rgb(0x1E, 0x88, 0xE5),
    Color.rgb(0xF4, 0x51, 0x1E),
    Color.rgb(0x43, 0xA0, 0x47),
    Color.rgb(0x8E, 0x24, 0xAA),
    Color.rgb(0x00, 0x89, 0x7B),
    Color.rgb(0x6D, 0x4C, 0x41)
)

/**
 * Up to two upper-case initials: the first letters of the first and the last word, e.g.
 * "anna maria smith" gives "AS" and "Anna" gives "A". Null for a null or blank name.
 */
fun getInitialsFromName(name: String?): String? {
    // Trimming, splitting on runs of whitespace and dropping empty words make "  " and "" give
    // null.
    val words = name?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }
    if (words.isNullOrEmpty()) return null
    // The letters keep their case here; uppercase() at the end covers both of them.
    val first = words.first().first()
    val last = if (words.size > 1) words.last().first().toString() else ""
    return "$first$last".uppercase()
}

@JvmName("getInitialsFromNameOf")
fun String.getInitialsFromName(): String? = getInitialsFromName(this)

/**
 * A square avatar with the initials in white, centred on a background colour picked from the
 * initials, so the same name always gets the same colour.
 */
fun createAvatarBitmapByName(context: Context, initials: String): Bitmap {
    // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects. At density 3
    // the side is 144 px.
    val size = context.convertDpToPx(AVATAR_SIZE_DP).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The remainder falls in -5..5 and abs brings it into 0..5. For example, a hash of -7 gives -1
    // and so index 1.
    canvas.drawColor(AVATAR_COLORS[abs(initials.hashCode() % AVATAR_COLORS.size)])
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        // The text is 40% of the side, so 57.6 px on a 144 px avatar.
        textSize = size * 0.4f
        typeface = Typeface.DEFAULT_BOLD
    }
    // Moves the baseline down by half the glyph height so the text sits in the middle.
    val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
    canvas.drawText(initials, size / 2f, baseline, paint)
    return bitmap
}
