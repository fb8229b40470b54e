/*
 * Shows a fullscreen dialog where the user picks a brew temperature on a seek bar. The bar starts
 * at the navigation argument, and each change is copied into the temperature text. The chosen
 * value reaches the shared view model only when Done is tapped, while tapping the background
 * closes without saving. The info button opens a global info dialog with the temperature help
 * text.
 */
package co.mirafen.morning.ui.home.brew

import android.os.Bundle
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.BrewNavigationDirections
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentBrewTemperatureDialogBinding
import co.mirafen.morning.ui.base.FullscreenDialogFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener

class BrewTemperatureDialogFragment :
    FullscreenDialogFragment(R.layout.fragment_brew_temperature_dialog) {

    private val binding by FragmentViewBindingDelegate(FragmentBrewTemperatureDialogBinding::class.java, this)

    private val args by navArgs<BrewTemperatureDialogFragmentArgs>()

    /**
     * Scoped to the brew_navigation graph, so the temperature stored here is visible to the other
     * screens in that graph.
     */
    private val brewCoffeeViewModel by hiltNavGraphViewModels<BrewCoffeeViewModel>(R.id.brew_navigation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnHapticClickListener { close() }

        binding.infoButton.setOnHapticClickListener {
            findNavController().navigate(
                BrewNavigationDirections.actionGlobalBrewInfoDialogFragment(
                    getString(R.string.brew_temperature_info),
                    null,
                    0
                )
            )
        }

        binding.doneButton.setOnHapticClickListener {
            // Reads the seek bar at tap time, so moves made without tapping Done are discarded.
            brewCoffeeViewModel.temperature = binding.temperatureSeekBar.value
            close()
        }

        binding.temperatureSeekBar.run {
            setOnTemperatureChangeListener { newValue ->
                binding.temperature.setText(newValue.toString())
            }
            setTemperature(args.temperature)
        }
    }
}
