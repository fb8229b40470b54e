/*
 * Extension helpers for Android views: slide in/out animations, haptic click and link handling,
 * focus-driven validation of text fields, whitespace stripping, window inset handling and hiding
 * the soft keyboard. Each helper installs a listener, watcher, filter or animation on the
 * receiver. The focus helpers onFocusLost and onValidate both assign onFocusChangeListener, so
 * whichever runs last on a field wins. doOnApplyWindowInsets works with createStateForViewPadding,
 * createStateForViewMargin and requestApplyInsetsWhenAttached so that inset callbacks always see
 * the padding and margins the view had when it was registered.
 */
package co.mirafen.morning.ui.util

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import co.mirafen.morning.R
import co.mirafen.morning.ui.widget.NonSimultaneousClickListener

import com.google.android.material.textfield.TextInputLayout

/**
 * Builds a TranslateAnimation whose offsets are relative to the view's own laid-out position, so 0
 * means "where the view sits". The distance travelled is the view's window coordinate plus its
 * size, which moves it just past the edge it slides toward.
 */
fun View.slideAnimation(
    direction: SlideDirection,
    type: SlideType,
    duration: Long = 250
) {
    val location = IntArray(2)
    getLocationInWindow(location)

    // For hiding toward right/down or showing from left/up, the view must travel to or from the
    // far edge, so the display size replaces the view's window position as the base distance.
    if (
        type == SlideType.HIDE && (direction == SlideDirection.RIGHT || direction == SlideDirection.DOWN) ||
        type == SlideType.SHOW && (direction == SlideDirection.LEFT || direction == SlideDirection.UP)
    ) {
        val metrics = DisplayMetrics()

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)

        // For example, on a 1080 px wide display, a 300 px wide view shown from the LEFT starts at
        // xFrom = 1080 + 300 = 1380.
        location[0] = metrics.widthPixels
        location[1] = metrics.heightPixels
    }

    var xFrom = 0.0f
    var xTo = 0.0f

    var yFrom = 0.0f
    var yTo = 0.0f

    when (direction) {
        SlideDirection.UP -> {
            // SHOW starts the view below by position plus height and ends at 0, its real place.
            // HIDE starts at 0 and moves upward by the same distance.
            yFrom = if (type == SlideType.HIDE) 0.0f else (location[1] + height) * 1f

            if (type == SlideType.HIDE) {
                yTo = (location[1] + height) * -1f
            }
        }

        SlideDirection.DOWN -> {
            // Mirror of UP: SHOW comes in from above (a negative offset), and HIDE leaves
            // downward.
            yFrom = if (type == SlideType.HIDE) 0.0f else (location[1] + height) * -1f

            if (type == SlideType.HIDE) {
                yTo = (location[1] + height) * 1f
            }
        }

        SlideDirection.LEFT -> {
            xFrom = if (type == SlideType.HIDE) 0.0f else (location[0] + width) * 1f

            if (type == SlideType.HIDE) {
                xTo = (location[0] + width) * -1f
            }
        }

        SlideDirection.RIGHT -> {
            xFrom = if (type == SlideType.HIDE) 0.0f else (location[0] + width) * -1f

            if (type == SlideType.HIDE) {
                xTo = (location[0] + width) * 1f
            }
        }
    }

    // Any axis not set above stays 0, so each animation moves along a single axis.
    val animation = TranslateAnimation(xFrom, xTo, yFrom, yTo)

    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            // Making the view visible at the start lets a SHOW animate a view that was INVISIBLE
            // or GONE.
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            if (type == SlideType.HIDE) {
                // The animation does not keep its end transform, so the view jumps back to its
                // layout position when it ends. Setting it INVISIBLE hides that jump while keeping
                // its layout space.
                visibility = View.INVISIBLE
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    startAnimation(animation)
}

fun View.isRtl(): Boolean {
    return layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Extension function which prevents against simultaneous clicks and has haptic feedback.
 */
fun View.setOnHapticClickListener(action: (View) -> Unit) {
    // Haptic feedback runs before the caller's action, so it fires even if the action throws.
    val safeClickListener: (View) -> Unit = {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        action(it)
    }

    setOnClickListener(NonSimultaneousClickListener(onSafeCLick = safeClickListener))
}

val EditText.value: String
    get() = text.toString()

/**
 * Extension which mimics [setOnHapticClickListener], but for a clickable link span shown with [LinkMovementMethod].
 */
fun TextView.textWithLink(
    string: String,
    link: String,
    onClick: () -> Unit
) {
    val spannableString = SpannableString(string)
    val spanStart = string.indexOf(link)
    // The span runs from the first occurrence of link to the end of its last occurrence. For
    // example, "Accept the terms" with link "terms" gives the range 11..16.
    val spanEnd = string.lastIndexOf(link) + link.length

    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Haptic feedback.
            widget.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            // Remove focus and selection from view
            widget.clearFocus()

            // Perform action.
            onClick.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is set after super so that it overrides the default link colour while
            // keeping the underline that super applies.
            ds.color = ContextCompat.getColor(context, R.color.azure)
        }
    }

    spannableString.setSpan(
        clickableSpan,
        spanStart,
        spanEnd,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    text = spannableString
    // Without LinkMovementMethod, touches never reach ClickableSpan.onClick.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Executes [f] whenever this [EditText] loses focus.
 * [f] contains the content of [EditText] at the moment it lost focus.
 */
fun EditText.onFocusLost(f: (String) -> Unit) {
    // This replaces any focus listener set earlier, including one set by onValidate.
    onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) f((view as EditText).text.toString())
    }
}

/**
 * Updates the end icon of the surrounding [TextInputLayout] whenever the focus of this [EditText] changes.
 * Whenever this [EditText] loses focus, its content is trimmed and passed to [onValidate].
 */
fun EditText.onValidate(onValidate: (String) -> Unit) {
    // Assumes the EditText's grandparent is a TextInputLayout; otherwise the cast throws
    // ClassCastException the first time focus changes.
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        val textInputLayout = (this.parent.parent) as TextInputLayout

        // Hide end icon if input is not focused.
        if (textInputLayout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            // The password toggle is shown only while the field is focused and has text. Other end
            // icons just follow focus.
            val isEndIconVisible = hasFocus && this.text.isNotEmpty()

            // Workaround for text not being displayed in input field when
            // this listener is triggered.
            if (isEndIconVisible) {
                val content = this.text
                this.text = null
                this.text = content
            }

            (this.parent.parent as TextInputLayout).isEndIconVisible = isEndIconVisible
        } else {
            (this.parent.parent as TextInputLayout).isEndIconVisible = hasFocus
        }

        if (!hasFocus) {
            // The field itself is rewritten with its trimmed text, so onValidate and any later
            // reads see the same trimmed value.
            this.setText(this.text.trim())
            onValidate(this.text.toString())
        }
    }
}

fun Editable.removeSpace(): String {
    // For example, " a b\t c " becomes "abc".
    return this.trim().replace(Regex("\\s+"), "")
}

fun EditText.disableSpaceKey() {
    // The added filter returns the inserted text with every whitespace character removed, so
    // pasting "ab c" inserts "abc".
    filters = filters.plus(filters.let {
        it.plus(InputFilter { source, _, _, _, _, _ ->
            // Drop every whitespace character from the entered text.
            source.filterNot { currentChar -> currentChar.isWhitespace() }
        })
    })
}

fun EditText.whiteSpaceWatcher() {
    addTextChangedListener(object : TextWatcher {
        // setText re-enters onTextChanged, but the new text has no spaces, so the check below
        // stops the recursion after one pass.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val editText = this@whiteSpaceWatcher
            if (editText.text.toString().isNotEmpty()) {
                if (editText.text.toString().contains(" ")) {
                    val currentText = editText.text
                    editText.setText(Editable.Factory.getInstance().newEditable(currentText?.removeSpace()))
                    // setText moves the cursor to the start, so it is put back at the end to keep
                    // typing continuous.
                    editText.setSelection(editText.text.toString().length)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    })
}

fun EditText.disableSpaceKeyAndHideEndIcon() {
    (this.parent.parent as? TextInputLayout)?.isEndIconVisible = false
    whiteSpaceWatcher()
}

/**
 * Padding and margins are captured once, when this is called, so the callback can add insets to
 * the original values on every dispatch instead of piling them up.
 */
fun View.doOnApplyWindowInsets(
    f: (view: View, insets: WindowInsetsCompat, ViewDimensions, marginViewDimensions: ViewDimensions) -> Unit
) {
    // Create a snapshot of the view's padding and margin state
    val initialViewPaddingState = createStateForViewPadding(this)
    val initialMarginViewPaddingState = createStateForViewMargin(this)

    // Set an actual OnApplyWindowInsetsListener which proxies to the given lambda, also
    // passing in the original padding and margin state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        f(v, insets, initialViewPaddingState, initialMarginViewPaddingState)
        // Always return the insets, so that children can also use them
        insets
    }

    // Request some insets
    requestApplyInsetsWhenAttached()
}

private fun createStateForViewPadding(view: View): ViewDimensions {
    return ViewDimensions(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom,
        view.paddingStart,
        view.paddingEnd
    )
}

private fun createStateForViewMargin(view: View): ViewDimensions {
    // If layoutParams is not MarginLayoutParams, including when it is null, all margins are
    // reported as 0.
    return (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        ViewDimensions(
            it.leftMargin,
            it.topMargin,
            it.rightMargin,
            it.bottomMargin,
            it.marginStart,
            it.marginEnd
        )
    } ?: ViewDimensions(
        0,
        0,
        0,
        0,
        0,
        0
    )
}

fun View.requestApplyInsetsWhenAttached() {
    // Insets are dispatched only to attached views, so for a detached view the request waits for
    // attachment. The listener stays registered, so every later re-attach requests insets again.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so this view must be in the window whose keyboard is to be
    // hidden.
    imm.hideSoftInputFromWindow(windowToken, 0)
}
