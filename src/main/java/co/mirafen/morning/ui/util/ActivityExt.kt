/*
 * Activity helpers for closing the soft keyboard and playing a short touch vibration.
 */
package co.mirafen.morning.ui.util

import android.app.Activity
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the focused view, or of the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: View(this)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides the keyboard however it was shown, not only when it was shown implicitly.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A short touch vibration through the window's root view, whichever view has focus.
 */
fun Activity.performHapticFeedbackTouch() {
    // The safe calls make this do nothing when the activity has no window yet.
    window?.decorView?.rootView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}
