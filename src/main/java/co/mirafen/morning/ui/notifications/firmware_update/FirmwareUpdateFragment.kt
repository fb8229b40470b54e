/*
 * Shows a coffee machine's firmware-update status screen and lets the user start an update. The
 * machine comes from the navigation arguments in onCreate. onViewCreated then starts three
 * collectors and asks the view model to check the machine's status. Success states fill in the
 * screen, progress emissions show the loading indicator, and errors hide it and show the
 * exception. The bottom button reads the current state's action to either go back or start the
 * update.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentFirmwareUpdateBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FirmwareUpdateFragment : Hilt_FirmwareUpdateFragment(R.layout.fragment_firmware_update) {

    internal val viewModel: FirmwareUpdateViewModel by viewModels()
    private val binding: FragmentFirmwareUpdateBinding by FragmentViewBindingDelegate(FragmentFirmwareUpdateBinding::class.java, this)
    private val args: FirmwareUpdateFragmentArgs by navArgs()
    /**
     * Set in onCreate, so onViewCreated and the button listener depend on onCreate having run
     * first.
     */
    private lateinit var machine: CoffeeMachine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        machine = args.coffeeMachine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { popBackStack() }

        initializeViews()

        // Runs on every view creation, so coming back to this screen from the back stack checks
        // the status again.
        viewModel.checkStatus(machine = machine)
    }

    private fun initializeViews() {
        // Data: Show updated state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so a
            // stopped screen gets no updates.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // States that are not Success are ignored here, so the loading indicator stays
                    // as the last collector left it.
                    viewModel.stateFlow.collectLatest { state ->
                        when (state) {
                            is UiState.Success -> {
                                hideLoadingIndicator()
                                updateScreen(state.data)
                            }
                            else -> {
                                // No-op
                            }
                        }
                    }
                }
            }
        }

        // Show "Loading"
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The emitted value is unused: each emission only shows the indicator, which
                    // stays until a success or an error hides it.
                    viewModel.progressFlow.collectLatest {
                        showLoadingIndicator {
                            // No-op
                        }
                    }
                }
            }
        }

        // Error
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.errorFlow.collectLatest { error ->
                        hideLoadingIndicator()
                        showError(error.exception)
                    }
                }
            }
        }

        // Bottom button
        binding.button.setOnClickListener {
            // Reads the latest state at click time; while data is null, for example before the
            // first success, a click does nothing.
            when (viewModel.stateFlow.value.data?.buttonAction) {
                ButtonAction.OK -> { popBackStack() }
                ButtonAction.INITIATE_UPDATE -> { viewModel.initiateUpdate(machine) }
                else -> { /* No-op */ }
            }
        }
    }

    /**
     * Text and visibility are set separately, so a hidden view still holds its latest text.
     */
    internal fun updateScreen(state: FirmwareState) {
        binding.title.text = state.titleText
        binding.subtitle.text = state.subtitleText
        binding.subtitle.isVisible = state.subtitleIsVisible
        binding.adviceTop.text = state.adviceTopText
        binding.adviceTop.isVisible = state.adviceTopIsVisible
        binding.adviceBottom.text = state.adviceBottomText
        binding.adviceBottom.isVisible = state.adviceBottomIsVisible
        binding.button.text = state.buttonText
        binding.button.isVisible = state.buttonIsVisible
    }
}
