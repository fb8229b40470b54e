package co.mirafen.morning.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Loading indicator that stays visible for at least a certain amount of time to prevent
 * annoying flashing effects.
 */
class LoadingIndicator(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private val MIN_TIMEOUT_MS: Long = 200 // The minimum amount of time before it dismisses itself

    private var timestampOfShow: Long = 0

    override fun show() {
        ifDialogDetached = false
        super.show()
        timestampOfShow = System.currentTimeMillis() // Log the time at which we showed this dialog.
    }

    private var ifDialogDetached: Boolean = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reset on show, so while detached every pending dismiss skips super.dismiss.
        ifDialogDetached = true
    }

    override fun dismiss() {
        // The delay before dismissal in order to reach the minimum threshold.
        // The 1L minimum delay is to prevent negative dismiss delays.
        val delay = maxOf(1L, MIN_TIMEOUT_MS - (System.currentTimeMillis() - timestampOfShow))

        Handler(Looper.getMainLooper()).postDelayed( {
            // Only dismiss if the dialog is still attached to its window.
            if (!ifDialogDetached) {
                super.dismiss()
            }
        }, delay)
    }
}
