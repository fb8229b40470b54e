/*
 * Builds the fixed onboarding content for four machine subtypes, one builder per subtype, each
 * resolving its title and step text from the given Resources and returning a new
 * OnboardingMachine. Every builder produces six steps of the same shape. The first is an intro
 * step with plain text, an image and an extra span that can be clicked. The next four take their
 * text from SpannableStringUtil's first-to-fourth span helpers for that MachineSubtype, each
 * paired with an image or raw animation. The last uses lastSpan text, has no image and carries a
 * plain connect string. The optional click callback is wired only into the intro step's extra
 * span, and no state is kept between calls.
 */
package co.mirafen.morning.model

import android.content.res.Resources
import android.text.SpannableString

import co.mirafen.morning.R
import co.mirafen.morning.util.SpannableStringUtil

/**
 * Holds no state, and each call builds fresh SpannableStrings, so the result reflects the
 * Resources configuration at call time; after a locale change the content must be rebuilt.
 */
object OnboardingMachineSourceProvider {

    /**
     * Steps two to five show R.raw animation ids rather than drawables, and the lite builder uses
     * the same four ids, so OnboardingStep.image can hold either kind of id.
     */
    fun standardMachine(
        resources: Resources,
        onClickListener: (() -> Unit)? = null
    ): OnboardingMachine {
        // Each step pairs a span helper (first to fourth) with its image by position, so
        // reordering one without the other mismatches them; the last step sets no image and keeps
        // the null default.
        return OnboardingMachine(
            title = resources.getString(R.string.morning_machine_standart),
            icon = R.mipmap.ic_pairing_machine,
            steps = listOf(
                OnboardingStep(
                    description = SpannableString(resources.getString(R.string.before_we_start)),
                    image = R.drawable.ic_morning_machine_standard_with_name_text,
                    additional = SpannableStringUtil.additionalSpan(resources, MachineSubtype.STANDARD) {
                        // The wrapper always passes additionalSpan a non-null lambda; with the
                        // default null listener, running it does nothing instead of failing.
                        onClickListener?.invoke()
                    }
                ),
                OnboardingStep(
                    description = SpannableStringUtil.firstSpan(resources, MachineSubtype.STANDARD),
                    image = R.raw.open_menu_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.secondSpan(resources, MachineSubtype.STANDARD),
                    image = R.raw.enter_setting_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.thirdSpan(resources, MachineSubtype.STANDARD),
                    image = R.raw.setup_wifi_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.fourthSpan(resources, MachineSubtype.STANDARD),
                    image = R.raw.go_to_configure_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.lastSpan(resources, MachineSubtype.STANDARD),
                    additional = SpannableString(resources.getString(R.string.connect_morning_machine))
                )
            ),
            flowbar = OnboardingFlowbarIcons(R.drawable.ic_morning_machine_azure)
        )
    }

    /**
     * Has the same six-step shape as the standard builder, but steps two to five use static
     * drawables made for the mini and the intro uses the mini strings.
     */
    fun miniMachine(
        resources: Resources,
        onClickListener: (() -> Unit)? = null
    ): OnboardingMachine {
        // Uses the same azure flowbar icon as the standard and lite builders; only the dream
        // builder uses a different one.
        return OnboardingMachine(
            title = resources.getString(R.string.morning_mini),
            icon = R.mipmap.ic_pairing_machine_mini,
            steps = listOf(
                OnboardingStep(
                    description = SpannableString(resources.getString(R.string.before_we_start_mini)),
                    image = R.drawable.ic_morning_mini_machine_with_name_text,
                    additional = SpannableStringUtil.additionalSpan(resources, MachineSubtype.MINI) {
                        // Forwards in the same way as the standard builder: if onClickListener is
                        // null, the span's callback does nothing.
                        onClickListener?.invoke()
                    }
                ),
                OnboardingStep(
                    description = SpannableStringUtil.firstSpan(resources, MachineSubtype.MINI),
                    image = R.drawable.ic_onboarding_machine_mini_first
                ),
                OnboardingStep(
                    description = SpannableStringUtil.secondSpan(resources, MachineSubtype.MINI),
                    image = R.drawable.ic_onboarding_machine_mini_second
                ),
                OnboardingStep(
                    description = SpannableStringUtil.thirdSpan(resources, MachineSubtype.MINI),
                    image = R.drawable.ic_onboarding_machine_mini_third
                ),
                OnboardingStep(
                    description = SpannableStringUtil.fourthSpan(resources, MachineSubtype.MINI),
                    image = R.drawable.ic_onboarding_machine_mini_fourth
                ),
                OnboardingStep(
                    description = SpannableStringUtil.lastSpan(resources, MachineSubtype.MINI),
                    additional = SpannableString(resources.getString(R.string.connect_morning_mini))
                )
            ),
            flowbar = OnboardingFlowbarIcons(R.drawable.ic_morning_machine_azure)
        )
    }

    /**
     * Reuses the standard builder's raw animations for steps two to five; only the strings, icon,
     * intro image and the MachineSubtype.LITE passed to the helpers differ.
     */
    fun liteMachine(
        resources: Resources,
        onClickListener: (() -> Unit)? = null
    ): OnboardingMachine {
        // The final step's additional text wraps connect_morning_lite in a SpannableString with no
        // spans attached, unlike the intro step's helper-built span.
        return OnboardingMachine(
            title = resources.getString(R.string.morning_lite),
            icon = R.mipmap.ic_pairing_machine_lite,
            steps = listOf(
                OnboardingStep(
                    description = SpannableString(resources.getString(R.string.before_we_start_lite)),
                    image = R.drawable.ic_morning_lite_machine_with_name_text,
                    additional = SpannableStringUtil.additionalSpan(resources, MachineSubtype.LITE) {
                        onClickListener?.invoke()
                    }
                ),
                OnboardingStep(
                    description = SpannableStringUtil.firstSpan(resources, MachineSubtype.LITE),
                    image = R.raw.open_menu_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.secondSpan(resources, MachineSubtype.LITE),
                    image = R.raw.enter_setting_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.thirdSpan(resources, MachineSubtype.LITE),
                    image = R.raw.setup_wifi_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.fourthSpan(resources, MachineSubtype.LITE),
                    image = R.raw.go_to_configure_animation
                ),
                OnboardingStep(
                    description = SpannableStringUtil.lastSpan(resources, MachineSubtype.LITE),
                    additional = SpannableString(resources.getString(R.string.connect_morning_lite))
                )
            ),
            flowbar = OnboardingFlowbarIcons(R.drawable.ic_morning_machine_azure)
        )
    }

    /**
     * The intro image here is a mipmap id rather than a drawable, steps two to five use drawables
     * specific to the dream, and this is the only builder with its own flowbar icon.
     */
    fun dreamMachine(
        resources: Resources,
        onClickListener: (() -> Unit)? = null
    ): OnboardingMachine {
        // All five SpannableStringUtil calls below receive MachineSubtype.DREAM, alongside a title
        // and icon specific to the dream.
        return OnboardingMachine(
            title = resources.getString(R.string.morning_dream),
            icon = R.mipmap.ic_pairing_machine_dream,
            steps = listOf(
                OnboardingStep(
                    description = SpannableString(resources.getString(R.string.before_we_start_dream)),
                    image = R.mipmap.ic_get_connection_machine_dream,
                    additional = SpannableStringUtil.additionalSpan(resources, MachineSubtype.DREAM) {
                        // Calls onClickListener only when the caller supplied one; if it is
                        // omitted, the callback stays inert.
                        onClickListener?.invoke()
                    }
                ),
                OnboardingStep(
                    description = SpannableStringUtil.firstSpan(resources, MachineSubtype.DREAM),
                    image = R.drawable.ic_onboarding_machine_dream_first
                ),
                OnboardingStep(
                    description = SpannableStringUtil.secondSpan(resources, MachineSubtype.DREAM),
                    image = R.drawable.ic_onboarding_machine_dream_second
                ),
                OnboardingStep(
                    description = SpannableStringUtil.thirdSpan(resources, MachineSubtype.DREAM),
                    image = R.drawable.ic_onboarding_machine_dream_third
                ),
                OnboardingStep(
                    description = SpannableStringUtil.fourthSpan(resources, MachineSubtype.DREAM),
                    image = R.drawable.ic_onboarding_machine_dream_fourth
                ),
                OnboardingStep(
                    description = SpannableStringUtil.lastSpan(resources, MachineSubtype.DREAM),
                    additional = SpannableString(resources.getString(R.string.connect_morning_dream))
                )
            ),
            flowbar = OnboardingFlowbarIcons(R.drawable.ic_dream_machine)
        )
    }
}
