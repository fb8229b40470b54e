/*
 * Shows dialogs in a full-screen style with a transparent, lightly dimmed window that can be
 * cancelled.
 */
package co.mirafen.morning.ui.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import co.mirafen.morning.R

/**
 * Dialog fragment that is full screen.
 */
 open class FullscreenDialogFragment : DialogFragment {

  constructor() : super()

  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs in onCreate so the style is set before onCreateDialog builds the dialog.
    setStyle(STYLE_NORMAL, R.style.Theme_Morning_FullScreenDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    super.onCreateDialog(savedInstanceState).apply {
      setCancelable(true)
      window?.run {
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        attributes?.run {
          dimAmount = 0.2f
          // Assigning attributes back makes the window apply the new dim amount.
          attributes = this
        }
      }
    }

  fun close() {
    // Allowing state loss lets close work after the state is saved, without throwing.
    dismissAllowingStateLoss()
  }
}
