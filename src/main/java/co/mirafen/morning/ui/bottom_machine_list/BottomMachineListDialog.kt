/*
 * Shows the user's coffee machines in a bottom sheet dialog that fills the screen height and first
 * opens at half of it. The activity-scoped view model drives it through two flows. View state sets
 * the list, spinner and empty view, while one-off events show an error, a delete confirmation or
 * machine settings. Row clicks and right-icon clicks go back to the view model through the
 * adapter, and viewModel.viewCreated is called last in onViewCreated. When the view is torn down,
 * the parent fragment or the activity is told the machine may have changed.
 */
package co.mirafen.morning.ui.bottom_machine_list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.mirafen.morning.R
import co.mirafen.morning.databinding.DialogBottomMachineListBinding
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.ui.bottom_machine_list.adapter.BottomMachineListAdapter
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragmentDirections
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.RecipeViewModel
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragment
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomMachineListDialog : Hilt_BottomMachineListDialog(R.layout.dialog_bottom_machine_list) {
    companion object {
        /**
         * Bundle key under which the chosen machine is passed to the coffee machine navigation
         * graph.
         */
        const val COFFEE_MACHINE = "coffeeMachine"
        fun create() = BottomMachineListDialog()
    }

    internal val binding by FragmentViewBindingDelegate(DialogBottomMachineListBinding::class.java, this)
    /**
     * Scoped to the activity, so every opening of this sheet within that activity works with the
     * same view model instance and state.
     */
    internal val viewModel by activityViewModels<BottomMachineListViewModel>()
    private val recipeViewModel: RecipeViewModel by activityViewModels()
    /**
     * Lazy because the dialog exists only after the fragment creates it. Reading it earlier fails
     * the requireNotNull check, and a dialog that is not a BottomSheetDialog fails the cast.
     */
    private val bottomSheetBehaviour by lazy<BottomSheetBehavior<FrameLayout>> {
        (
            requireNotNull(dialog) { "Dialog instance is null" } as BottomSheetDialog
            ).behavior
    }
    /**
     * One adapter instance serves both the row callbacks and the recycler view, which is attached
     * in setupRecyclerView.
     */
    internal val adapter by lazy {
        BottomMachineListAdapter(
            { viewModel.machineClicked(it) },
            { viewModel.rightIconClicked(it) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeights()
        setupListeners()
        subscribeEvents()
        subscribeViewState()
        setupRecyclerView()

        viewModel.viewCreated()
    }

    /**
     * Runs on each view teardown, whether the sheet closes by its icon, after navigation or
     * otherwise, so listeners hear about it in every case.
     */
    override fun onDestroyView() {
        callMachineSelectedListener()
        super.onDestroyView()
    }

    private fun setupHeights() {
        // On a 2000 px tall display the root becomes 2000 px high and the peek height 1000 px, so
        // the sheet opens half-way and can be dragged to full screen.
        val displayHeight = requireContext().resources.displayMetrics.heightPixels

        binding.rootLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = displayHeight
        }

        bottomSheetBehaviour.peekHeight = displayHeight / 2
    }


    private fun setupListeners() {
        binding.closeIcon.setOnClickListener { dismiss() }
        // The add button and the empty view's connect button both open the same pairing flow and
        // then close the sheet.
        binding.addNewBtn.setOnClickListener {
            navigateToPairing()
            dismiss()
        }
        binding.emptyViewInclude.getConnectedButton.setOnClickListener {
            navigateToPairing()
            dismiss()
        }
    }

    private fun navigateToPairing() {
        val directions =
            MachineSettingsFragmentDirections.actionGlobalPairingNavigation(null)
        findNavController().navigate(directions)
    }

    private fun subscribeEvents() = viewLifecycleOwner.lifecycleScope.launch {
        // Collection stops when the view falls below STARTED and starts again when it returns, so
        // no UI is touched while the view is stopped.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.eventsFlow.collectLatest { events ->
                    when (events) {
                        is BottomMachineListViewModel.Events.HandleError -> showError(events.throwable)
                        is BottomMachineListViewModel.Events.ShowConfirmDeleteMachineDialog ->
                            handleShowConfirmDeleteMachineDialog(
                                events
                            )
                        is BottomMachineListViewModel.Events.ShowMachineSettingsDialog ->
                            handleOpenMachineSettings(events.machine)
                    }
                }
            }
        }
    }

    private fun subscribeViewState() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.viewStateFlow.collectLatest { viewState ->
                    adapter.submitList(viewState.items)
                    // Loading and empty visibility come straight from the view state; the list is
                    // replaced on every emission.
                    binding.progress.isVisible = viewState.isLoadingVisible
                    binding.emptyViewInclude.root.isVisible = viewState.isEmptyViewVisible
                }
            }
        }
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = this@BottomMachineListDialog.adapter
    }

    internal fun handleShowConfirmDeleteMachineDialog(event: BottomMachineListViewModel.Events.ShowConfirmDeleteMachineDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.bottom_machine_list_remove_dialog_msg)
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                // Only the machine id goes back to the view model, and only on the positive
                // button; cancel just closes the alert.
                viewModel.confirmDeleteMachineDialogPositiveClicked(event.machineId)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    internal fun handleOpenMachineSettings(machine: CoffeeMachine) {
        // The navigation action depends on which screen hosts the sheet, and both recipe screens
        // use the same action. Any other host returns early, so nothing navigates and the sheet
        // stays open.
        val actionId = when (parentFragment) {
            is RecipeFragment -> {
                R.id.action_recipeFragment_to_coffee_machine_navigation
            }
            is EspressoFragment -> {
                R.id.action_brewFragment_to_coffee_machine_navigation
            }
            is MyRecipesNewFragment -> {
                R.id.action_recipeFragment_to_coffee_machine_navigation
            }
            else -> return
        }
        val bundle = bundleOf(COFFEE_MACHINE to machine)
        findNavController().navigate(actionId, bundle)
        dismiss()
    }


    private fun callMachineSelectedListener() {
        // Notify the parent fragment, or else the activity, if it listens for machine changes
        val listener = parentFragment as? MachineChangedListener
            ?: activity as? MachineChangedListener
        // If neither the parent fragment nor the activity implements the listener, nobody is
        // notified.
        listener?.onMachineChanged()
    }

    private inline fun <reified T> castSharedView() = parentFragment as? T ?: activity as? T
}
