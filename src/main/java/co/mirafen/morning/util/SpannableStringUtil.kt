/*
 * Turns subtype-specific string resources into SpannableStrings for display. Each public method
 * picks a text and one or more marker strings by MachineSubtype. It finds the first occurrence of
 * each marker with indexOf and attaches a span over it: a clickable bold orange run, a plain bold
 * run, or a drawable drawn in place of the literal tags "[img-1]" and "[img-2]". The private
 * helpers load those drawables and size them to a 14dp square through convertDpToPx. No state is
 * kept between calls, so the methods can be called in any order, and each call returns a fresh
 * SpannableString.
 */
package co.mirafen.morning.util

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import co.mirafen.morning.R
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.ui.widget.VerticalImageSpan

class SpannableStringUtil {

    /**
     * All functions live on the companion, so callers use SpannableStringUtil.firstSpan(...) and
     * the rest without creating an instance.
     */
    companion object {

        /**
         * Builds text in which the first occurrence of the subtype's key is a clickable span, and
         * a click forwards to onClickListener. With the default null listener the span is still
         * styled, but a tap does nothing. Clicks reach onClick only when the hosting TextView has
         * a movement method such as LinkMovementMethod.
         */
        fun additionalSpan(
            resources: Resources,
            type: MachineSubtype,
            onClickListener: (() -> Unit)? = null
        ): SpannableString {
            val textToSpan: String
            val key: String
            val spannableString: SpannableString
            // STANDARD and DREAM load the same text and key, so they render identically, while
            // LITE and MINI each have their own pair. The vals must be definitely assigned, so
            // adding an enum constant without a branch here stops the file from compiling.
            when (type) {
                MachineSubtype.STANDARD -> {
                    textToSpan = resources.getString(R.string.drinkmorning_store_info)
                    key = resources.getString(R.string.drinkmorning_store_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.LITE -> {
                    textToSpan = resources.getString(R.string.drinkmorning_store_info_lite)
                    key = resources.getString(R.string.drinkmorning_store_lite_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.MINI -> {
                    textToSpan = resources.getString(R.string.drinkmorning_store_info_mini)
                    key = resources.getString(R.string.drinkmorning_store_mini_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.DREAM -> {
                    textToSpan = resources.getString(R.string.drinkmorning_store_info)
                    key = resources.getString(R.string.drinkmorning_store_android_mask)
                    spannableString = SpannableString(textToSpan)
                }
            }
            // indexOf returns -1 when the key is absent, for example in a translation that drops
            // it; endIndex is then key.length - 1 but is never used because of the check below.
            // Example: text "Visit our store now" with key "store" gives start 10 and end 15.
            val startIndex = textToSpan.indexOf(key)
            val endIndex = startIndex + key.length
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickListener?.invoke()
                }

                // super applies the default link look first (link color and underline), and the
                // lines after override it with no underline, the bold default typeface and the
                // _Orange color, so this order matters.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    // Passing a null theme resolves the color without theme attributes; this
                    // two-argument Resources.getColor needs API 23.
                    ds.color = resources.getColor(R.color._Orange, null)
                }
            }
            // Without a match no span is set and the unstyled text is returned, so the caller
            // still gets displayable text.
            if (startIndex >= 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either of its edges.
                spannableString.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Builds text with two inline drawables and two bold runs. All four subtypes share the
         * same keys and drawables and differ only in the body text. "[img-1]" gets the drawable
         * from getBackDrawable, and "[img-2]" gets the one from getRectangleDrawable.
         */
        fun firstSpan(resources: Resources, type: MachineSubtype): SpannableString {
            val textToSpan: String
            val confirmKey: String
            val nextKey: String
            val nextDrawable: Drawable?
            val confirmDrawable: Drawable?
            val spannableString: SpannableString
            when (type) {
                MachineSubtype.STANDARD -> {
                    textToSpan = resources.getString(R.string.onboarding_first_step_span_text)
                    confirmKey = resources.getString(R.string.onboarding_confirm_android_mask)
                    nextKey =
                        resources.getString(R.string.onboarding_first_step_span_key_back_and_android_mask)
                    nextDrawable = getBackDrawable(resources)
                    confirmDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.LITE -> {
                    textToSpan = resources.getString(R.string.onboarding_first_step_lite_span_text)
                    confirmKey = resources.getString(R.string.onboarding_confirm_android_mask)
                    nextKey =
                        resources.getString(R.string.onboarding_first_step_span_key_back_and_android_mask)
                    nextDrawable = getBackDrawable(resources)
                    confirmDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.MINI -> {
                    textToSpan = resources.getString(R.string.onboarding_first_step_mini_span_text)
                    confirmKey = resources.getString(R.string.onboarding_confirm_android_mask)
                    nextKey =
                        resources.getString(R.string.onboarding_first_step_span_key_back_and_android_mask)
                    nextDrawable = getBackDrawable(resources)
                    confirmDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.DREAM -> {
                    textToSpan = resources.getString(R.string.onboarding_first_step_dream_span_text)
                    confirmKey = resources.getString(R.string.onboarding_confirm_android_mask)
                    nextKey =
                        resources.getString(R.string.onboarding_first_step_span_key_back_and_android_mask)
                    nextDrawable = getBackDrawable(resources)
                    confirmDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }
            }
            // Tags are matched literally and only their first occurrence is used, so a text that
            // lacks a tag simply shows no image there.
            val firstTag = "[img-1]"
            val secondTag = "[img-2]"
            val startFirst = textToSpan.indexOf(firstTag)
            if (startFirst >= 0) {
                // A null drawable from the helpers is passed to VerticalImageSpan as it is.
                // SPAN_INCLUSIVE_INCLUSIVE lets the span extend over text inserted right at its
                // edges.
                spannableString.setSpan(
                    VerticalImageSpan(nextDrawable),
                    startFirst,
                    startFirst + firstTag.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            val startSecond = textToSpan.indexOf(secondTag)
            if (startSecond >= 0) {
                // The end index uses firstTag.length; both tags are seven characters long, so the
                // span still covers exactly "[img-2]".
                spannableString.setSpan(
                    VerticalImageSpan(confirmDrawable),
                    startSecond,
                    startSecond + firstTag.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // Despite its name, this index locates nextKey, and the span below bolds its first
            // occurrence.
            val lowerCaseConfirmIndex = textToSpan.indexOf(nextKey)
            if (lowerCaseConfirmIndex >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    lowerCaseConfirmIndex,
                    lowerCaseConfirmIndex + nextKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // If confirmKey and nextKey overlap in the text, both bold spans apply to the shared
            // characters, and the visual result is the same.
            val startKeySubtext = textToSpan.indexOf(confirmKey)
            if (startKeySubtext >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startKeySubtext,
                    startKeySubtext + confirmKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Follows the same pattern as firstSpan but with one image: "[img-1]" gets the rectangle
         * drawable, and the shared confirmKey is bolded. Only the body text depends on the
         * subtype.
         */
        fun secondSpan(resources: Resources, type: MachineSubtype): SpannableString {
            val textToSpan: String
            val confirmKey: String
            val nextDrawable: Drawable?
            val spannableString: SpannableString
            when (type) {
                MachineSubtype.STANDARD -> {
                    textToSpan = resources.getString(R.string.onboarding_second_step_span_text)
                    confirmKey =
                        resources.getString(R.string.onboarding_second_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.LITE -> {
                    textToSpan = resources.getString(R.string.onboarding_second_step_lite_span_text)
                    confirmKey =
                        resources.getString(R.string.onboarding_second_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.MINI -> {
                    textToSpan =
                        resources.getString(R.string.onboarding_second_step_mini_span_text)
                    confirmKey =
                        resources.getString(R.string.onboarding_second_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.DREAM -> {
                    textToSpan =
                        resources.getString(R.string.onboarding_second_step_dream_span_text)
                    confirmKey =
                        resources.getString(R.string.onboarding_second_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }
            }
            // Here "[img-1]" maps to the rectangle drawable, not the back drawable it maps to in
            // firstSpan, so the same tag means a different image in each step.
            val nextKey = "[img-1]"
            val startFirst = textToSpan.indexOf(nextKey)
            if (startFirst >= 0) {
                spannableString.setSpan(
                    VerticalImageSpan(nextDrawable),
                    startFirst,
                    startFirst + nextKey.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // Bolds the first occurrence of confirmKey; if the key is absent, that part of the
            // text stays unstyled.
            val lowerCaseConfirmIndex = textToSpan.indexOf(confirmKey)
            if (lowerCaseConfirmIndex >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    lowerCaseConfirmIndex,
                    lowerCaseConfirmIndex + confirmKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Has the same structure as secondSpan, using the third-step texts and key: the rectangle
         * drawable goes at "[img-1]" and a bold run goes on key.
         */
        fun thirdSpan(resources: Resources, type: MachineSubtype): SpannableString {
            val textToSpan: String
            val key: String
            val nextDrawable: Drawable?
            val spannableString: SpannableString
            when (type) {
                MachineSubtype.STANDARD -> {
                    textToSpan = resources.getString(R.string.onboarding_third_step_span_text)
                    key =
                        resources.getString(R.string.onboarding_third_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.LITE -> {
                    textToSpan = resources.getString(R.string.onboarding_third_step_lite_span_text)
                    key =
                        resources.getString(R.string.onboarding_third_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.MINI -> {
                    textToSpan =
                        resources.getString(R.string.onboarding_third_step_mini_span_text)
                    key =
                        resources.getString(R.string.onboarding_third_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.DREAM -> {
                    textToSpan =
                        resources.getString(R.string.onboarding_third_step_dream_span_text)
                    key =
                        resources.getString(R.string.onboarding_third_step_span_key_setting_android_mask)
                    nextDrawable = getRectangleDrawable(resources)
                    spannableString = SpannableString(textToSpan)
                }
            }
            val nextKey = "[img-1]"
            // startFirst is a var because it is reused for the key search below. setSpan received
            // the index values, so reassigning the variable does not move the image span already
            // set.
            var startFirst = textToSpan.indexOf(nextKey)
            if (startFirst >= 0) {
                spannableString.setSpan(
                    VerticalImageSpan(nextDrawable),
                    startFirst,
                    startFirst + nextKey.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            val nextSubTextKey = key
            startFirst = textToSpan.indexOf(nextSubTextKey)
            if (startFirst >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startFirst,
                    startFirst + nextSubTextKey.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Only bolds the first occurrence of the shared key; this step uses no drawables.
         */
        fun fourthSpan(resources: Resources, type: MachineSubtype): SpannableString {
            val textToSpan: String
            val key: String
            val spannableString: SpannableString
            when (type) {
                MachineSubtype.STANDARD -> {
                    textToSpan = resources.getString(R.string.onboarding_four_step_span_text)
                    key =
                        resources.getString(R.string.onboarding_four_step_span_key_setting_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.LITE -> {
                    textToSpan = resources.getString(R.string.onboarding_four_step_lite_span_text)
                    key =
                        resources.getString(R.string.onboarding_four_step_span_key_setting_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.MINI -> {
                    textToSpan = resources.getString(R.string.onboarding_four_step_mini_span_text)
                    key =
                        resources.getString(R.string.onboarding_four_step_span_key_setting_android_mask)
                    spannableString = SpannableString(textToSpan)
                }

                MachineSubtype.DREAM -> {
                    textToSpan = resources.getString(R.string.onboarding_four_step_dream_span_text)
                    key =
                        resources.getString(R.string.onboarding_four_step_span_key_setting_android_mask)
                    spannableString = SpannableString(textToSpan)
                }
            }

            val startKeySubtext = textToSpan.indexOf(key)
            if (startKeySubtext >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startKeySubtext,
                    startKeySubtext + key.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Returns the subtype's connected message with no spans at all; the SpannableString type
         * matches the other step builders.
         */
        fun lastSpan(resources: Resources, type: MachineSubtype): SpannableString {
            return when (type) {
                MachineSubtype.STANDARD -> {
                    SpannableString(
                        resources.getString(R.string.your_morning_machine_is_now_connected)
                    )
                }

                MachineSubtype.LITE -> {
                    SpannableString(
                        resources.getString(R.string.your_morning_lite_is_now_connected)
                    )
                }

                MachineSubtype.MINI -> {
                    SpannableString(
                        resources.getString(R.string.your_morning_mini_is_now_connected)
                    )
                }

                MachineSubtype.DREAM -> {
                    SpannableString(
                        resources.getString(R.string.your_morning_dream_is_now_connected)
                    )
                }
            }
        }

        /**
         * Loads the rectangle drawable and sizes it to a 14dp square. ResourcesCompat.getDrawable
         * returns a nullable result, and the safe calls pass a null straight through to the
         * caller.
         */
        private fun getRectangleDrawable(
            resources: Resources
        ): Drawable? {
            val drawable =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_onboarding_orange_rectangle,
                    null
                )
            // mutate() gives this instance state that is not shared with other drawables loaded
            // from the same resource, so later changes to it stay local.
            drawable?.mutate()
            // A drawable starts with zero-size bounds, so setting them here is what gives the icon
            // its size. Example: at density 2.625, 14dp is 36.75px, and toInt truncates that to
            // 36, giving a 36 by 36 box.
            drawable?.setBounds(
                0,
                0,
                convertDpToPx(resources).toInt(),
                convertDpToPx(resources).toInt()
            )
            return drawable
        }

        /**
         * Works the same as getRectangleDrawable but loads the icon placed at "[img-1]" in
         * firstSpan; both helpers load a new drawable on every call.
         */
        private fun getBackDrawable(
            resources: Resources
        ): Drawable? {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_onboarding_back, null)
            drawable?.mutate()
            drawable?.setBounds(
                0,
                0,
                convertDpToPx(resources).toInt(),
                convertDpToPx(resources).toInt()
            )
            return drawable
        }

        /**
         * applyDimension with COMPLEX_UNIT_DIP multiplies dp by displayMetrics.density, so the
         * default 14dp gives 14px at density 1.0 and 42px at 3.0. Every caller here uses the
         * default.
         */
        private fun convertDpToPx(resources: Resources, dp: Float = 14f): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
        }

    }
}
