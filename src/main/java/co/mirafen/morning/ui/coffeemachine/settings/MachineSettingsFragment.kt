/*
 * Shows the settings screen for one coffee machine and sends edits to a view model shared with the
 * activity. onCreate copies the machine from the navigation arguments into `coffeeMachine`.
 * onStart asks for fresh machine info, and each successful result replaces `coffeeMachine` and
 * redraws the header through updateCoffeeMachineInfo. Rename and energy-saving choices go to the
 * view model with the argument copy of the machine. A successful update shows a message and starts
 * another fetch, so the screen follows the fetched data.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentMachineSettingsBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.CustomTypefaceSpan
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.filterNotLoading
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MachineSettingsFragment :
    Hilt_MachineSettingsFragment(R.layout.fragment_machine_settings) {

    private val binding by FragmentViewBindingDelegate(FragmentMachineSettingsBinding::class.java, this)
    private val args: MachineSettingsFragmentArgs by navArgs()
    private val viewModel: MachineSettingsViewModel by activityViewModels()
    /**
     * Starts as the navigation argument and is replaced by each successful machine-info result.
     * Click listeners read this property when clicked, not when registered, so they always use the
     * latest machine.
     */
    private lateinit var coffeeMachine: CoffeeMachine
    /**
     * Timeout in seconds. onCreate clamps it into 120..1800, and the energy dialog later sets it
     * to 0 for off or to a multiple of 60.
     */
    private var energySaveTimeout: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coffeeMachine = args.coffeeMachine
        energySaveTimeout = clampEnergySaveTimeout(coffeeMachine.energySaveTimeOut)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the header from the argument copy right away, so the screen has data before the
        // fetch started in onStart returns.
        updateCoffeeMachineInfo()

        binding.btnBack.setOnHapticClickListener {
            popBackStack()
        }

        binding.btnEdit.setOnHapticClickListener {
            // If the fragment has no activity, the click returns without showing the dialog.
            RenameDialogFactory.renameMachine(
                activity ?: return@setOnHapticClickListener,
                coffeeMachine.name,
                object : RenameDialogFactory.ConfirmListener {
                    override fun onConfirmClicked(newValue: String) {
                        // Empty names are ignored. Any other string is sent as typed.
                        if (newValue.isNotEmpty()) updateMachineProfile(newValue)
                    }
                },
            )
        }

        // The water panel shows only when the feature flag is true. A null configuration or
        // feature hides the panel and its separator.
        if (coffeeMachine.configurations?.features?.waterInfo?.enabled == true) {
            binding.waterLayer.apply {
                tdsValue.text =
                    getString(R.string.water_info_lime_scale, coffeeMachine.waterLimeScale)
                waterValue.text =
                    when (coffeeMachine.waterLevel) {
                        CoffeeMachine.WaterLevel.LOW -> getString(R.string.water_level_low)
                        CoffeeMachine.WaterLevel.NORMAL ->
                            getString(R.string.ok).uppercase(Locale.ROOT)

                        CoffeeMachine.WaterLevel.NOT_AVAILABLE ->
                            getString(R.string.water_level_not_available)
                    }
                root.setOnHapticClickListener { navigateToWaterInfo(coffeeMachine) }
            }
        } else {
            binding.waterLayer.root.isVisible = false
            binding.waterSeparator.root.isVisible = false
        }

        binding.wifiLayer.text.text = getString(R.string.wifi_settings)
        binding.wifiLayer.button.text = getString(R.string.change)
        // Shows the machine's raw timeout, not the clamped field. A null timeout falls back to 120
        // s, which reads as "2" plus the minute string.
        binding.energyLayer.button.text =
            setEnergySavingTime(
                coffeeMachine.energySaveTimeOut ?: MIN_ENERGY_SAVE_TIMEOUT,
                getString(R.string.min_string),
            )
        binding.firmwareLayer.text.text = getString(R.string.firmware_update)
        // The text is the status string, a space, then the current version. With no firmware data
        // it shows the not-up-to-date text followed by a trailing space.
        binding.firmwareLayer.subText.text =
            StringBuilder().apply {
                append(
                    getString(
                        if (coffeeMachine.firmware?.isLatest == true) {
                            R.string.firmware_update_up_to_date
                        } else {
                            R.string.firmware_update_not_up_to_date
                        },
                    ),
                )
                append(' ')
                append(coffeeMachine.firmware?.current ?: "")
            }.toString()

        binding.energyLayer.root.setOnHapticClickListener {
            // Builds 30 entries: index 0 is Off and indices 1..29 stand for 2..30 minutes.
            val arrList = ArrayList<String>()

            // Adding OFF option to the items
            val offString = getString(R.string.off)
            arrList.add(
                offString
                    .replaceFirstChar { it.uppercase() },
            )

            // Adding from 2-30 min intervals
            for (i in 2..30) {
                arrList.add("$i ${getString(R.string.time_interval)}")
            }
            val itemsArrayStr = arrList.toTypedArray()

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.power_settings_time_out_desc))
                .setItems(itemsArrayStr) { _, which ->
                    energySaveTimeout =
                        if (which == 0) ENERGY_MODE_OFF else (which + 1) * SECONDS_IN_MIN
                    // The button text is not changed here. It changes after a successful update
                    // triggers a refetch and updateCoffeeMachineInfo redraws it.
                    viewModel.updateMachineEnergySaving(args.coffeeMachine, energySaveTimeout)
                }
                .show()
        }

        binding.maintenanceLayer.root.setOnHapticClickListener {
            val maintenance = coffeeMachine.configurations?.features?.maintenanceAsWebview
            // A missing or disabled webview feature opens the native maintenance screen. If the
            // feature is enabled, the browser opens its URL, or an empty string when the URL is
            // null.
            if (maintenance?.enabled != true) {
                navigateToMaintenanceSettings()
            } else {
                BrowserActivity.launch(requireActivity(), maintenance.url ?: "", R.string.maintenance)
            }
        }

        if (coffeeMachine.configurations?.features?.userDataReset?.enabled == true) {
            binding.resetLayer.root.setOnHapticClickListener {
                navigateToMachineReset()
            }
        } else {
            binding.resetLayer.root.isVisible = false
        }

        binding.firmwareLayer.root.setOnHapticClickListener {
            navigateToFirmwareUpdateFragmentFromProfile(coffeeMachine)
        }

        binding.wifiLayer.root.setOnHapticClickListener {
            navigateToSetupMachine(coffeeMachine)
        }

        // Collection is bound to the view lifecycle and restarts at each STARTED. Both flows stop
        // while the fragment is stopped, and neither touches the binding after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // onEach toggles the loading indicator for every state, Loading included,
                    // before collectLatest reacts to the result.
                    viewModel.updateMachineUiState
                        .onEach { showOrHideLoadingIndicator(it) }
                        .collectLatest {
                            when (it) {
                                is UiState.Error -> showError(it.exception)
                                is UiState.Success -> {
                                    // The name-saved message is shown for every successful update,
                                    // including energy-saving changes.
                                    showSuccess(getString(R.string.machine_name_save_success))
                                    // Refetching after an update lets the header, energy button
                                    // and firmware text show the machine's new values.
                                    viewModel.fetchLatestMachineInfo(coffeeMachine)
                                }
                                else -> Unit
                            }
                        }
                }

                launch {
                    // Loading states are dropped and errors are ignored, so the last shown machine
                    // data stays on screen.
                    viewModel.machineInfoUiState
                        .filterNotLoading()
                        .collectLatest {
                            when (it) {
                                is UiState.Error -> Unit
                                is UiState.Success -> {
                                    coffeeMachine = it.data
                                    updateCoffeeMachineInfo()
                                }
                                is UiState.Loading -> Unit
                                else -> {}
                            }
                        }
                }
            }
        }
    }

    /**
     * Redraws everything derived from `coffeeMachine` except the water panel and the reset row's
     * visibility, which are set once in onViewCreated.
     */
    private fun updateCoffeeMachineInfo() {
        Glide.with(requireContext())
            .load(coffeeMachine.photo)
            .into(binding.ivHeader)
        // Draws the black_50 colour over the loaded photo with SRC_OVER.
        binding.ivHeader.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.black_50,
            ),
            PorterDuff.Mode.SRC_OVER,
        )
        binding.collapsingToolbar.title = coffeeMachine.name
        binding.toolbar.title = coffeeMachine.name
        binding.tvModel.text = getString(R.string.model_string, coffeeMachine.model)
        binding.tvId.text = getString(R.string.id_string_android, coffeeMachine.id)
        binding.tvConnectionStatus.text =
            getString(if (coffeeMachine.online) R.string.online else R.string.offline)
        binding.energyLayer.button.text =
            setEnergySavingTime(
                coffeeMachine.energySaveTimeOut ?: MIN_ENERGY_SAVE_TIMEOUT,
                getString(R.string.min_string),
            )
        binding.firmwareLayer.text.text = getString(R.string.firmware_update)
        binding.firmwareLayer.subText.text =
            StringBuilder().apply {
                append(
                    getString(
                        if (coffeeMachine.firmware?.isLatest == true) {
                            R.string.firmware_update_up_to_date
                        } else {
                            R.string.firmware_update_not_up_to_date
                        },
                    ),
                )
                append(' ')
                append(coffeeMachine.firmware?.current ?: "")
            }.toString()
    }

    /**
     * Null becomes 120, then the value is kept within 120..1800. For example 3000 gives 1800, 60
     * gives 120 and 600 stays 600.
     */
    private fun clampEnergySaveTimeout(timeout: Int?): Int =
        min(max(timeout ?: MIN_ENERGY_SAVE_TIMEOUT, MIN_ENERGY_SAVE_TIMEOUT), MAX_ENERGY_SAVE_TIMEOUT)

    private fun setOffEnergyMode(): SpannableStringBuilder {
        // Builds the OFF label in the ultrabold font at 14 dp, since the `true` flag makes
        // AbsoluteSizeSpan use density-independent pixels.
        val typefaceOff = ResourcesCompat.getFont(requireContext(), R.font.gt_protext_ultrabold)
        val offString = getString(R.string.off).uppercase(Locale.getDefault())
        val portionEnergy = SpannableStringBuilder(offString)
        portionEnergy.setSpan(
            CustomTypefaceSpan(typefaceOff),
            0,
            offString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        portionEnergy.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            offString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        return portionEnergy
    }

    /**
     * Takes the timeout in seconds and shows whole minutes by integer division, so 150 gives "2".
     * Zero returns the OFF label instead. `context!!` throws if the fragment is detached.
     */
    private fun setEnergySavingTime(number: Int, minString: String): SpannableStringBuilder {
        val typefaceBold = ResourcesCompat.getFont(context!!, R.font.gt_protext_medium)
        val typefaceLight = ResourcesCompat.getFont(context!!, R.font.gt_protext_light)

        if (number == 0) return setOffEnergyMode()

        val minute = number / SECONDS_IN_MIN
        val numberSpan = minute.toString()

        val portionEnergy = SpannableStringBuilder("$numberSpan $minString")
        // Spans are applied only when both fonts load. Otherwise the plain "number unit" text is
        // returned.
        if (typefaceBold != null && typefaceLight != null) {
            portionEnergy.setSpan(
                RelativeSizeSpan(1f),
                0,
                numberSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The range from the end of the number to number length + 1 + unit length covers the
            // space and the unit, which is the rest of the string.
            portionEnergy.setSpan(
                RelativeSizeSpan(.6f),
                numberSpan.length,
                numberSpan.length + 1 + minString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            portionEnergy.setSpan(
                CustomTypefaceSpan(typefaceBold),
                0,
                numberSpan.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            portionEnergy.setSpan(
                CustomTypefaceSpan(typefaceLight),
                numberSpan.length,
                numberSpan.length + 1 + minString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return portionEnergy
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, and always fetches with the argument copy of the
        // machine.
        viewModel.fetchLatestMachineInfo(args.coffeeMachine)
    }

    /**
     * Sends the name with the argument copy of the machine, and the result arrives through
     * updateMachineUiState.
     */
    private fun updateMachineProfile(machineName: String) {
        viewModel.updateMachineName(args.coffeeMachine, machineName)
    }

    companion object {
        /**
         * These limits match the dialog's 2- and 30-minute entries in seconds.
         */
        private const val MIN_ENERGY_SAVE_TIMEOUT = 120 // In seconds
        private const val MAX_ENERGY_SAVE_TIMEOUT = 1800 // In seconds
        private const val SECONDS_IN_MIN = 60
        private const val ENERGY_MODE_OFF = 0
    }
}
