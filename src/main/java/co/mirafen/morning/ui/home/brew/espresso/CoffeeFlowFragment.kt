/*
 * Edits a three-stage espresso pressure profile and an optional bloom duration, then returns them
 * to the previous screen. The profile arrives through navigation arguments, and onCreate copies
 * its stage pressures and weights into fields. The flow control seeds itself from the profile and
 * reports each drag through listeners into those fields. The apply button writes the fields back
 * into the same profile object, stores it and the bloom duration in the graph-scoped view model,
 * flags the previous back stack entry and pops.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentCoffeeFlowBinding
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.stage1Pressure
import co.mirafen.morning.model.stage2Pressure
import co.mirafen.morning.model.stage2Weight
import co.mirafen.morning.model.stage3Pressure
import co.mirafen.morning.model.stage3Weight
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint
class CoffeeFlowFragment : Hilt_CoffeeFlowFragment(R.layout.fragment_coffee_flow) {
    private val binding by FragmentViewBindingDelegate(FragmentCoffeeFlowBinding::class.java, this)
    private val args: CoffeeFlowFragmentArgs by navArgs()

    /**
     * Scoped to the brew_navigation graph, so what apply stores here can be read by other
     * destinations in that graph that request the same view model.
     */
    private val brewCoffeeViewModel: BrewCoffeeViewModel by hiltNavGraphViewModels(R.id.brew_navigation)
    /**
     * Resolved on first use in onCreate; apply later mutates and publishes this cached instance.
     */
    private val pressureProfile: PressureProfile by lazy {
        args.pressureProfile
    }
    /**
     * Working copies of the stages, seeded in onCreate and overwritten by the flow control's
     * listeners; a stage the user never drags keeps its seeded value when apply writes them back.
     */
    private var stage1Pressure = 0
    private var stage2Pressure = 0
    private var stage2Weight = 0
    private var stage3Pressure = 0
    private var stage3Weight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stage1Pressure = pressureProfile.stage1Pressure
        stage2Pressure = pressureProfile.stage2Pressure
        stage3Pressure = pressureProfile.stage3Pressure
        stage2Weight = pressureProfile.stage2Weight
        stage3Weight = pressureProfile.stage3Weight
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setNavigationOnClickListener { popBackStack() }
            setOnMenuItemClickListener { menuItem ->
                var handledSuccess = false
                if (menuItem.itemId == R.id.help) {
                    showStageTooltip(
                        getString(R.string.coffee_flow_control_text),
                        color = 0
                    )
                    handledSuccess = true
                }
                handledSuccess
            }
        }

        // With no stored duration, the slider and the label both start at 10.
        binding.bloomSlider.value = brewCoffeeViewModel.bloomDuration?.toFloat() ?: 10f
        binding.bloomTime.text =
            getString(R.string.bloom_slider_time, brewCoffeeViewModel.bloomDuration ?: 10)
        binding.bloomSwitch.apply {
            text = getString(R.string.bloom_slider_text)
            isChecked = args.isBloom
            // The label turns grey_2 on every toggle, whether bloom is being switched on or off.
            setOnCheckedChangeListener { _, isChecked ->
                binding.coffeeFlowControl.isBloomHidden = !isChecked
                binding.bloomSlider.isEnabled = isChecked
                binding.coffeeFlowControl.isBloom = isChecked
                binding.bloomTime.setTextColor(ContextCompat.getColor(context, R.color.grey_2))
            }
        }
        binding.bloomSlider.apply {
            isEnabled = args.isBloom
            addOnChangeListener { slider, value, _ ->
                slider.value = max(1f, value)
                binding.bloomTime.text = getString(R.string.bloom_slider_time, slider.value.toInt())
            }
        }
        // Inside this block, unqualified stage names set the control's properties, which is why
        // each listener names the fragment explicitly.
        binding.coffeeFlowControl.apply {
            stage1Pressure = pressureProfile.stage1Pressure
            stage2Pressure = pressureProfile.stage2Pressure
            stage2Weight = pressureProfile.stage2Weight
            stage3Pressure = pressureProfile.stage3Pressure
            stage3Weight = pressureProfile.stage3Weight
            // The control's total weight comes from the navigation argument, not from the profile.
            totalWeight = args.maxWeight
            isBloomHidden = !args.isBloom
            isBloom = args.isBloom
            // The working copies are the fragment's own fields, not the control's properties.
            setOnStage1PressureChangeListener {
                this@CoffeeFlowFragment.stage1Pressure = it
            }
            setOnStage2PressureChangeListener {
                this@CoffeeFlowFragment.stage2Pressure = it
            }
            setOnStage3PressureChangeListener {
                this@CoffeeFlowFragment.stage3Pressure = it
            }
            setOnStage2WeightChangeListener {
                this@CoffeeFlowFragment.stage2Weight = it
            }
            setOnStage3WeightChangeListener {
                this@CoffeeFlowFragment.stage3Weight = it
            }
        }
        // A tap on the surrounding layout hides the control's tracking.
        binding.containerLayout.setOnHapticClickListener {
            binding.coffeeFlowControl.hideTracking()
        }
        binding.stage1Info.setOnHapticClickListener {
            showStageTooltip(
                getString(R.string.pre_infusion_phase_info),
                getString(R.string.pre_infusion_phase),
                ContextCompat.getColor(requireContext(), R.color.azure)
            )
        }
        binding.stage2Info.setOnHapticClickListener {
            showStageTooltip(
                getString(R.string.brew_hold_phase_info),
                getString(R.string.brew_hold_phase),
                ContextCompat.getColor(requireContext(), R.color._Orange)
            )
        }
        binding.apply.setOnHapticClickListener {
            // The switch, not whether the slider is enabled, decides whether a duration is kept;
            // when the switch is off, null is stored.
            if (binding.bloomSwitch.isChecked) {
                brewCoffeeViewModel.bloomDuration = binding.bloomSlider.value.toInt()
            } else {
                brewCoffeeViewModel.bloomDuration = null
            }
            // Copies the working fields back, renames the profile to the custom label and marks it
            // active, so an edited preset leaves as a custom profile.
            pressureProfile.apply {
                stage1Pressure = this@CoffeeFlowFragment.stage1Pressure
                stage2Pressure = this@CoffeeFlowFragment.stage2Pressure
                stage3Pressure = this@CoffeeFlowFragment.stage3Pressure
                stage2Weight = this@CoffeeFlowFragment.stage2Weight
                stage3Weight = this@CoffeeFlowFragment.stage3Weight
                name = resources.getString(R.string.custom_text)
                active = true
            }
            brewCoffeeViewModel.pressureProfile = pressureProfile
            // Flags the screen underneath through its saved state; with no previous entry the flag
            // is skipped, but the pop still runs.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("IS_UPDATED", true)
            popBackStack()
        }
    }
}

/**
 * Holds the same key that the apply handler writes as a literal, for the previous screen to read.
 */
const val IS_FLOW_UPDATED = "IS_UPDATED"
