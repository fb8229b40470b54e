/*
 * Shows one page of a four-step descaling walkthrough, picked by the "args.position" argument once
 * the view is created. handleVPPageChange loads the matching entry of gifs into one of two image
 * views with Glide and swaps the background circle and the step indicator. It then fills either
 * the title or the step info text with styled text from one of the four span helpers. Each helper
 * finds "[img-N]" placeholders and mask substrings in a string resource. It attaches image spans
 * from getBackDrawable or getRectangleDrawable, or bold spans, at the offsets it finds.
 */
package co.mirafen.morning.ui.descaling

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentDescalingBinding
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.convertDpToPx
import co.mirafen.morning.ui.widget.VerticalImageSpan
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DescalingFragment : Hilt_DescalingFragment(R.layout.fragment_descaling) {

    /**
     * The page position is used directly as the index, so only positions 0 to 3 have an entry
     * here. Entry 0 is a drawable that goes into ivImage, and entries 1 to 3 are raw resources
     * that go into ivGif.
     */
    private val gifs = intArrayOf(
        R.drawable.ic_machine,
        R.raw.confirm_entrance,
        R.raw.open_maintenance,
        R.raw.de_scaling
    )

    private val binding: FragmentDescalingBinding by FragmentViewBindingDelegate(FragmentDescalingBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle falls back to 0 through the elvis operator. A bundle without the
        // key also gives 0, because getInt returns 0 for a missing key, so both cases show the
        // first page.
        handleVPPageChange(arguments?.getInt("args.position") ?: 0)
    }

    private fun handleVPPageChange(position: Int) {
        // Page 0 shows ivImage with the title and subtitle. Any other page shows ivGif and makes
        // the title and subtitle invisible. isInvisible keeps their space in the layout, while
        // isVisible = false would remove it.
        when (position) {
            0 -> {
                with(binding) {
                    ivImage.isVisible = true
                    ivGif.isVisible = false
                    // Glide.with(fragment) ties the load to this fragment's lifecycle.
                    Glide.with(this@DescalingFragment)
                        .load(gifs[position])
                        .into(ivImage)
                    baseTitle.isVisible = true
                    baseSubtitle.isVisible = true
                    greyCircleIv.setImageResource(R.drawable.ic_maintance_start_background)
                }
            }
            else -> {
                with(binding) {
                    ivImage.isVisible = false
                    ivGif.isVisible = true
                    Glide.with(this@DescalingFragment)
                        .load(gifs[position])
                        .into(ivGif)
                    baseTitle.isInvisible = true
                    baseSubtitle.isInvisible = true
                    greyCircleIv.setImageResource(R.drawable.ic_on_boarding_background_circle)
                }
            }
        }

        // Page 0 hides the indicator and writes into baseTitle. Pages 1 to 3 show it and write
        // into onboardingStepInfoTv. Pages 0 and 1 share the first indicator drawable. The else
        // branch only picks a drawable and changes no text or visibility.
        @DrawableRes val descalingIcons: Int = when (position) {
            0 -> {
                binding.digiGreyStepIndicatorIv.isVisible = false
                setFirstStepSpanTitle(binding.baseTitle)
                R.drawable.first_onboarding_step_grey_digi_indicator
            }
            1 -> {
                binding.digiGreyStepIndicatorIv.isVisible = true
                setSecondStepSpanDescr(binding.onboardingStepInfoTv)
                R.drawable.first_onboarding_step_grey_digi_indicator
            }
            2 -> {
                binding.digiGreyStepIndicatorIv.isVisible = true
                setThirdStepSpanDescr(binding.onboardingStepInfoTv)
                R.drawable.second_onboarding_step_grey_digi_indicator
            }
            3 -> {
                binding.digiGreyStepIndicatorIv.isVisible = true
                setFourStepSpanDescr(binding.onboardingStepInfoTv)
                R.drawable.third_onboarding_step_grey_digi_indicator
            }
            else -> R.drawable.first_onboarding_step_grey_digi_indicator
        }
        // The indicator drawable is set as the view's background, not as its image source.
        binding.digiGreyStepIndicatorIv.background =
            ContextCompat.getDrawable(requireContext(), descalingIcons)
    }

    /**
     * Bolds the first occurrence of the mask string inside the full text. If the mask is absent,
     * indexOf returns -1 and the text stays plain. For example, with text "Press Start now" and
     * mask "Start", indexOf gives 6 and the bold span covers offsets 6 to 11.
     */
    private fun setFirstStepSpanTitle(view: TextView) {
        val charsequence = getString(R.string.descaling_first_text)
        val spanText = SpannableStringBuilder(charsequence)

        val textMaskServiceMode =
            getString(R.string.descaling_first_text_mask)

        val startMaskText = charsequence.indexOf(textMaskServiceMode)
        if (startMaskText >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                startMaskText,
                startMaskText + textMaskServiceMode.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The SPANNABLE buffer type keeps the attached spans on the text the view holds.
        view.setText(spanText, TextView.BufferType.SPANNABLE)
    }

    /**
     * "[img-1]" gets the back icon and "[img-2]" gets the rectangle icon. The placeholder
     * characters are not removed. Each span covers all 7 characters of its placeholder, so a match
     * at offset 10 spans 10 to 17. Only the first occurrence of each placeholder gets a span.
     */
    private fun setSecondStepSpanDescr(view: TextView) {
        val charsequence = getString(R.string.cleansing_descaling_second_description)
        val spanText = SpannableStringBuilder(charsequence)

        // Offsets found in the plain string line up with spanText only because no characters are
        // inserted or removed before the spans are set.
        val spaceFirstIcon = charsequence.indexOf("[img-1]")
        if (spaceFirstIcon >= 0) {
            spanText.setSpan(
                VerticalImageSpan(getBackDrawable()),
                spaceFirstIcon,
                spaceFirstIcon + "[img-1]".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val spaceSecondIcon = charsequence.indexOf("[img-2]")
        if (spaceSecondIcon >= 0) {
            spanText.setSpan(
                VerticalImageSpan(getRectangleDrawable()),
                spaceSecondIcon,
                spaceSecondIcon + "[img-2]".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // The app settings title, wherever it first appears in this step's text, is bolded.
        val textMaskServiceMode =
            getString(R.string.app_setting_title)
        val startMaskText = charsequence.indexOf(textMaskServiceMode)
        if (startMaskText >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                startMaskText,
                startMaskText + textMaskServiceMode.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.setText(spanText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Same pattern as the second step, except that "[img-1]" gets the rectangle icon here.
     */
    private fun setThirdStepSpanDescr(view: TextView) {
        val charsequence = getString(R.string.cleansing_descaling_third_description)
        val spanText = SpannableStringBuilder(charsequence)

        val spaceFirstIcon = charsequence.indexOf("[img-1]")
        if (spaceFirstIcon >= 0) {
            spanText.setSpan(
                VerticalImageSpan(getRectangleDrawable()),
                spaceFirstIcon,
                spaceFirstIcon + "[img-1]".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        val textMaskServiceMode =
            getString(R.string.maintenance_descaling_android_mask)

        val startMaskText = charsequence.indexOf(textMaskServiceMode)
        if (startMaskText >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                startMaskText,
                startMaskText + textMaskServiceMode.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.setText(spanText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Both mask strings are searched in the original text independently, so each bold span is
     * placed without regard to the other. A string that is missing just skips its span.
     */
    private fun setFourStepSpanDescr(view: TextView) {
        val charsequence = getString(R.string.descaling_fourth_description)
        val spanText = SpannableStringBuilder(charsequence)

        val spaceFirstIcon = charsequence.indexOf("[img-1]")
        if (spaceFirstIcon >= 0) {
            spanText.setSpan(
                VerticalImageSpan(getRectangleDrawable()),
                spaceFirstIcon,
                spaceFirstIcon + "[img-1]".length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        val textMaskServiceMode =
            getString(R.string.descaling_fourth_descaling_android_mask)
        val startMaskText = charsequence.indexOf(textMaskServiceMode)
        if (startMaskText >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                startMaskText,
                startMaskText + textMaskServiceMode.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The confirm label is bolded only at its first occurrence, even if the text mentions it
        // more than once.
        val textMaskControlDevicesScreen = getString(R.string.confirm)
        val startMaskTextScreen = charsequence.indexOf(textMaskControlDevicesScreen)
        if (startMaskTextScreen >= 0) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                startMaskTextScreen,
                startMaskTextScreen + textMaskControlDevicesScreen.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        view.setText(spanText, TextView.BufferType.SPANNABLE)
    }

    /**
     * A drawable from getDrawable starts with empty bounds, so setBounds gives it the 14dp square
     * size used when the span draws it. toInt() truncates any fractional pixel. mutate() gives
     * this instance its own state before it is changed.
     */
    private fun getRectangleDrawable(): Drawable? {
        val context = requireContext()
        return ContextCompat.getDrawable(context, R.drawable.ic_onboarding_orange_rectangle)
            ?.apply {
                mutate()
                setBounds(
                    0,
                    0,
                    context.convertDpToPx(14f).toInt(),
                    context.convertDpToPx(14f).toInt()
                )
            }
    }

    /**
     * Same steps as getRectangleDrawable, but for the back icon at 13dp. If the resource lookup
     * yields null, null is passed on to the span.
     */
    private fun getBackDrawable(): Drawable? {
        val context = requireContext()
        return ContextCompat.getDrawable(context, R.drawable.ic_onboarding_back)
            ?.apply {
                mutate()
                setBounds(
                    0,
                    0,
                    context.convertDpToPx(13f).toInt(),
                    context.convertDpToPx(13f).toInt()
                )
            }
    }
}
