/*
 * A NestedScrollView that hides the soft keyboard and clears focus whenever a touch starts on it.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

import co.mirafen.morning.ui.util.hideSoftKeyboard

class MorningScrollView : NestedScrollView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            hideSoftKeyboard()
            clearFocus()
            // Returning true consumes the down event here, so NestedScrollView never receives it.
            // The gesture's later events still reach super.
            return true
        }

        return super.onTouchEvent(ev)
    }
}
