/*
 * Helpers for truncating text and for converting between pixels, dp and sp using the application
 * instance's display density.
 */
package co.mirafen.morning.util

import co.mirafen.morning.DrinkingMorningApp

fun String.ellipsize(maxLength: Int): String {
    // The dots come after maxLength characters, so a 10-character string with maxLength 4 becomes
    // 7 characters long: four letters plus three dots.
    return if (this.length > maxLength) this.substring(0, maxLength) + "..." else this
}

fun Number.pxToDp(): Float = this.toFloat() / DrinkingMorningApp.getInstance().resources.displayMetrics.density

fun Number.dpToPx(): Float = this.toFloat() * DrinkingMorningApp.getInstance().resources.displayMetrics.density

fun Int.pxToSp(): Float {
    return this / DrinkingMorningApp.getInstance().resources.displayMetrics.scaledDensity
}

fun Float.pxToSp(): Float {
    return this / DrinkingMorningApp.getInstance().resources.displayMetrics.scaledDensity
}

fun debugLog(tag: String, message: String?, throwable: Throwable? = null) {
    // No-op: log output is disabled.
}
