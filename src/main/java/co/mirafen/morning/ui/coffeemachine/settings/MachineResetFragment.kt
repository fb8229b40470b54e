/*
 * Shows a one-row settings screen for resetting user data on the coffee machine. Tapping the row
 * opens a confirmation, and confirming calls resetMachine on the view model. While the view is
 * started, the fragment observes resetMachineState. It updates the loading indicator on every
 * emission and shows an error or success message for the outcome. The view model is scoped to the
 * activity, so the reset state is not tied to this fragment's lifetime.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentMachineResetBinding
import co.mirafen.morning.databinding.ItemMachineSettingsSubtitleBinding
import co.mirafen.morning.ui.base.BaseFragment
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.clearDecorations
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MachineResetFragment : Hilt_MachineResetFragment(R.layout.fragment_machine_reset) {

    private val binding by FragmentViewBindingDelegate(FragmentMachineResetBinding::class.java, this)

    /**
     * Activity-scoped, so the same instance and its reset state survive this fragment being popped
     * and recreated.
     */
    private val viewModel: MachineSettingsViewModel by activityViewModels()

    private val settingsAdapter by lazy {
        object : AbsDelegationAdapter<List<MachineResetSettings>>() {
            /**
             * The count is fixed at one regardless of the list passed to setItems, so only the
             * first item is ever bound.
             */
            override fun getItemCount() = 1

            init {
                // The handler ignores which item was tapped; any row leads to the same
                // confirmation and reset.
                delegatesManager.addDelegate(settingsAdapterDelegate {
                    showConfirm(
                        getString(R.string.user_data_reset),
                        getString(R.string.user_data_reset_confirmation)
                    ) {
                        // Runs only after the user confirms in the dialog opened by showConfirm.
                        viewModel.resetMachine()
                    }
                })
            }
        }
    }

    private fun settingsAdapterDelegate(onclick: (MachineResetSettings) -> Unit): AdapterDelegate<List<MachineResetSettings>> =
        adapterDelegateViewBinding<MachineResetSettings, MachineResetSettings, ItemMachineSettingsSubtitleBinding>(
            viewBinding = { layoutInflater, root -> ItemMachineSettingsSubtitleBinding.inflate(layoutInflater, root, false) }
        ) {
            // Set once when the view holder is created; item is read at click time, so it reflects
            // the most recently bound item.
            binding.root.setOnHapticClickListener { onclick(item) }

            bind {

                // Both texts are fixed resources rather than taken from item, so every bound row
                // looks the same.
                binding.settingsTitle.setText(getString(R.string.user_data_reset))
                binding.settingsSubtitle.text = getText(R.string.user_data_reset_subtitle)

                // The row is an action, not a toggle, so the shared layout's switch is hidden.
                binding.settingsSwitch.visibility = View.GONE
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIcon(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_back_blue
            )
        )
        binding.toolbar.setNavigationOnClickListener {
            popBackStack()
        }

        binding.recycler.apply {
            setHasFixedSize(true)
            clearDecorations()
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the drawable cannot be loaded, the decoration keeps its default divider.
                    ContextCompat.getDrawable(context, R.drawable.divider)
                        ?.let { setDrawable(it) }
                })
            // settingsAdapter is lazy on the fragment, so a recreated view gets the same adapter
            // instance with its items reset.
            adapter = settingsAdapter.apply {
                setItems(
                    listOf(
                        MachineResetSettings.UserDataReset
                    )
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resetMachineState.onEach {
                    // onEach runs for every emission before collectLatest, so the indicator still
                    // updates when a newer state cancels the previous handler; states other than
                    // Error and Success only affect the indicator.
                    showOrHideLoadingIndicator(it)
                }.collectLatest { uiState ->
                    when (uiState) {
                        is UiState.Error -> showError(uiState.exception)
                        is UiState.Success -> showSuccess(getString(R.string.user_data_reset_success))
                        else -> {}
                    }
                }
            }
        }
    }
}
