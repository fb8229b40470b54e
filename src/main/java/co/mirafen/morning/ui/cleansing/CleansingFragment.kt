/*
 * Renders one page of the cleansing walkthrough, chosen by the "args.position" integer that the
 * adapter puts in its arguments. handleVPPageChange picks the image or animation by index, toggles
 * the titles and step indicator, and hands the right text view to one of four span builders. Each
 * builder loads a string resource and swaps "[img-N]" placeholders for inline icons from
 * getBackDrawable or getRectangleDrawable. It also bolds phrases found by searching the text for
 * other string resources.
 */
package co.mirafen.morning.ui.cleansing

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentCleansingBinding
import co.mirafen.morning.ui.util.convertDpToPx
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.widget.VerticalImageSpan
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import android.os.Bundle

@AndroidEntryPoint
class CleansingFragment : Hilt_CleansingFragment(R.layout.fragment_cleansing) {
    // First page shows a static image, the rest show animations
    private val gifs = intArrayOf(
        R.drawable.ic_machine,
        R.raw.confirm_entrance,
        R.raw.open_maintenance,
        R.raw.basic_clean
    )

    private val binding by FragmentViewBindingDelegate(FragmentCleansingBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle and a missing key both give page 0.
        handleVPPageChange(arguments?.getInt("args.position") ?: 0)
    }

    private fun handleVPPageChange(page: Int) {
        with(binding) {
            if (page == 0) {
                ivImage.isVisible = true
                ivGif.isVisible = false
                baseTitle.isVisible = true
                baseSubtitle.isVisible = true
                Glide.with(this@CleansingFragment).load(gifs[page]).into(ivImage)
                binding.greyCircleIv.setImageResource(R.drawable.ic_maintance_start_background)
            } else {
                ivImage.isVisible = false
                ivGif.isVisible = true
                // isInvisible rather than isVisible hides the titles but keeps their layout space,
                // so the layout does not shift between pages.
                baseTitle.isInvisible = true
                baseSubtitle.isInvisible = true
                Glide.with(this@CleansingFragment).load(gifs[page]).into(ivGif)
                binding.greyCircleIv.setImageResource(R.drawable.ic_on_boarding_background_circle)
            }
            // Each case also fills text: page 0 writes into baseTitle, and pages 1 to 3 write into
            // onboardingStepInfoTv. Pages 0 and 1 share the first indicator drawable, and the else
            // case only sets a drawable.
            val drawableRes = when (page) {
                0 -> {
                    digiGreyStepIndicatorIv.isVisible = false
                    setFirstStepSpanTitle(baseTitle)
                    R.drawable.first_onboarding_step_grey_digi_indicator
                }
                1 -> {
                    digiGreyStepIndicatorIv.isVisible = true
                    setSecondStepSpanDescr(onboardingStepInfoTv)
                    R.drawable.first_onboarding_step_grey_digi_indicator
                }
                2 -> {
                    digiGreyStepIndicatorIv.isVisible = true
                    setThirdStepSpanDescr(onboardingStepInfoTv)
                    R.drawable.second_onboarding_step_grey_digi_indicator
                }
                3 -> {
                    digiGreyStepIndicatorIv.isVisible = true
                    setFourStepSpanDescr(onboardingStepInfoTv)
                    R.drawable.third_onboarding_step_grey_digi_indicator
                }
                else -> R.drawable.first_onboarding_step_grey_digi_indicator
            }
            digiGreyStepIndicatorIv.background = ContextCompat.getDrawable(requireContext(), drawableRes)
        }
    }

    private fun setFirstStepSpanTitle(view: TextView) {
        val text = getString(R.string.cleansing_first_text)
        val span = SpannableStringBuilder(text)
        val imgTitle = getString(R.string.cleansing_first_text_mask)
        val spanIndex = text.indexOf(imgTitle)

        // indexOf gives -1 when the mask phrase does not occur in the text, and the text is then
        // shown with no bold span.
        if (spanIndex >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), spanIndex, spanIndex + imgTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setText(span, TextView.BufferType.SPANNABLE)
    }

    private fun setSecondStepSpanDescr(view: TextView) {
        val text = getString(R.string.cleansing_descaling_second_description)
        val span = SpannableStringBuilder(text)
        // "[img-N]" placeholders (7 chars) are replaced by inline icons
        val img1Index = text.indexOf("[img-1]")

        if (img1Index >= 0) {
            // The span covers exactly the seven placeholder characters; for example, an index of
            // 10 spans 10 to 17, which is "[img-1]" and nothing more.
            span.setSpan(VerticalImageSpan(getBackDrawable()), img1Index, img1Index + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Looked up in the plain text rather than in span; setSpan never changes the characters,
        // so the indices stay valid.
        val img2Index = text.indexOf("[img-2]")
        if (img2Index >= 0) {
            span.setSpan(VerticalImageSpan(getRectangleDrawable()), img2Index, img2Index + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // The bold phrase is the app settings title, so the description must contain that title
        // word for word for it to be bolded.
        val imgTitle = getString(R.string.app_setting_title)
        val spanIndex = text.indexOf(imgTitle)
        if (spanIndex >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), spanIndex, spanIndex + imgTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setText(span, TextView.BufferType.SPANNABLE)
    }

    private fun setThirdStepSpanDescr(view: TextView) {
        val text = getString(R.string.cleansing_descaling_third_description)
        val span = SpannableStringBuilder(text)
        val imgIndex = text.indexOf("[img-1]")

        if (imgIndex >= 0) {
            span.setSpan(VerticalImageSpan(getRectangleDrawable()), imgIndex, imgIndex + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val imgLayerTitle = getString(R.string.maintenance_cleansing_android_mask)
        val spanIndex = text.indexOf(imgLayerTitle)

        if (spanIndex >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), spanIndex, spanIndex + imgLayerTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setText(span, TextView.BufferType.SPANNABLE)
    }

    /**
     * Bolds two phrases found independently: if they overlap, both StyleSpans apply, and if either
     * is missing, only the other is bolded.
     */
    private fun setFourStepSpanDescr(view: TextView) {
        val text = getString(R.string.cleansing_fourth_description)
        val span = SpannableStringBuilder(text)

        val imgIndex = text.indexOf("[img-1]")
        if (imgIndex >= 0) {
            span.setSpan(VerticalImageSpan(getRectangleDrawable()), imgIndex, imgIndex + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        val imgLayerTitle = getString(R.string.cleansing_fourth_basic_clean_android_mask)
        val spanIndex = text.indexOf(imgLayerTitle)
        if (spanIndex >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), spanIndex, spanIndex + imgLayerTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val imgConfirmTitle = getString(R.string.onboarding_confirm_android_mask)
        val imgSpanIndex = text.indexOf(imgConfirmTitle)
        if (imgSpanIndex >= 0) {
            span.setSpan(StyleSpan(Typeface.BOLD), imgSpanIndex, imgSpanIndex + imgConfirmTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.setText(span, TextView.BufferType.SPANNABLE)
    }

    /**
     * Returns a square icon whose sides are 14 passed through convertDpToPx, or null if the
     * drawable cannot be loaded; getBackDrawable does the same with 13.
     */
    private fun getRectangleDrawable(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_orange_rectangle)?.apply {
            // mutate gives this instance its own state, so changes made to it are not shared with
            // other drawables loaded from the same resource.
            mutate()
            setBounds(
                0,
                0,
                convertDpToPx(requireContext(), 14f).toInt(),
                convertDpToPx(requireContext(), 14f).toInt()
            )
        }
    }

    private fun getBackDrawable(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), R.drawable.ic_onboarding_back)?.apply {
            mutate()
            setBounds(
                0,
                0,
                convertDpToPx(requireContext(), 13f).toInt(),
                convertDpToPx(requireContext(), 13f).toInt()
            )
        }
    }
}
