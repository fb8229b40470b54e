/*
 * Holds one onboarding page: text, an optional image id and optional extra text.
 */
package co.mirafen.morning.model

import android.text.SpannableString

data class OnboardingStep(
    val description: SpannableString,
    val image: Int? = null,
    val additional: SpannableString? = null
)
