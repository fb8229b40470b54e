/*
 * Shows one step of preparing a coffee machine for pairing. The fragment reads a step position and
 * a machine subtype from its arguments, then takes the subtype's onboarding steps with the first
 * one dropped. It loads that step's image into the image view with Glide and also sets it straight
 * away as a resource. A when on the position then picks the numbered indicator drawable and the
 * info text. The position indexes the trimmed list, so it must be below that list's size.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.prepare

import android.os.Bundle
import android.text.SpannableString
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentPrepareMachineBinding
import co.mirafen.morning.model.MachineSubtype
import co.mirafen.morning.model.OnboardingStep
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.util.ui.layout

import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrepareMachineFragment : Hilt_PrepareMachineFragment(R.layout.fragment_prepare_machine) {

    private val binding by FragmentViewBindingDelegate(FragmentPrepareMachineBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no stored position, the position falls back to 0, the first shown
        // step.
        val position = arguments?.getInt(ARGS_POSITION) ?: 0
        val subtype = arguments?.getSerializable(ARGS_SUBTYPE) as MachineSubtype
        // Dropping the layout's first step shifts indexes by one: position 2 reads the layout's
        // step at index 3.
        val onboardingSteps = subtype.layout(resources).steps.drop(1)
        initUI(position, onboardingSteps)
    }

    private fun initUI(position: Int, onboardingSteps: List<OnboardingStep>) {

        // A position at or past the trimmed list's size makes this index throw.
        val image = onboardingSteps[position].image

        try {
            Glide.with(this).load(image).into(binding.ivGif)
        } finally {
            // The resource is always applied directly as well, whether or not Glide succeeded
            if (image != null) {
                binding.ivGif.setImageResource(image)
            }
        }

        handleVPPageChange(position, onboardingSteps[position].description)

    }

    private fun handleVPPageChange(page: Int, description: SpannableString?) {
        // Pages 0 and any value outside 0..4 keep this first indicator; outside that range the
        // info text is also left unchanged.
        var digitIndicator = R.drawable.first_onboarding_step_grey_digi_indicator
        when (page) {
            0 -> {
                binding.onboardingStepInfoTv.text = description
            }
            1 -> {
                digitIndicator = R.drawable.second_onboarding_step_grey_digi_indicator
                binding.onboardingStepInfoTv.text = description
            }
            2 -> {
                digitIndicator = R.drawable.third_onboarding_step_grey_digi_indicator
                binding.onboardingStepInfoTv.text = description
            }
            3 -> {
                digitIndicator = R.drawable.fourth_onboarding_step_grey_digi_indicator
                binding.onboardingStepInfoTv.text = description
            }
            4 -> {
                digitIndicator = R.drawable.fifth_onboarding_step_grey_digi_indicator
                // Page 4 ignores the step's description and always shows a fixed string.
                binding.onboardingStepInfoTv.text = getString(R.string.link_to_device)
            }
        }
        // Runs after the when, so every page, including unmatched ones, gets a background.
        binding.digitalIndicator.background =
            ContextCompat.getDrawable(requireContext(), digitIndicator)
    }
}
