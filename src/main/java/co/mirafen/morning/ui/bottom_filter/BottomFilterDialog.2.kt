/*
 * Shows a list of filters in a dialog whose state lives entirely in BottomFilterViewModel. The
 * filters arrive as a parcelable argument and are handed to the view model once the view exists.
 * The view model's item list and one-off events are collected back into the RecyclerView, progress
 * bar, error text, toasts and dismissal. Clicks on items, header arrows and the reset and done
 * buttons go straight to the view model. On dismiss, the view model's finalFilters are passed to
 * the parent fragment or activity if it implements BottomFilterDismissListener.
 */
package co.mirafen.morning.ui.bottom_filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import co.mirafen.morning.R
import co.mirafen.morning.databinding.DialogBottomFilterBinding
import co.mirafen.morning.ui.bottom_filter.adapter.BottomFilterAdapter
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlin.collections.emptyList
import kotlin.lazy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BottomFilterDialog : Hilt_BottomFilterDialog(R.layout.dialog_bottom_filter) {

    private val binding by FragmentViewBindingDelegate(DialogBottomFilterBinding::class.java, this)

    private val viewModel: BottomFilterViewModel by viewModels()

    /**
     * Built on first access in setupRecyclerView; its two lambdas forward item and header-arrow
     * clicks to the view model.
     */
    private val adapter by lazy {
        BottomFilterAdapter({ viewModel.itemClicked(it) }, { viewModel.headerArrowClicked(it) })
    }

    companion object {

        val TAG = BottomFilterDialog::class.simpleName

        /**
         * The key must match the one dataArg reads; storing the data in arguments lets it survive
         * fragment recreation.
         */
        fun create(data: BottomFilterData): BottomFilterDialog = BottomFilterDialog().apply {
            arguments = bundleOf("argParamData" to data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets the context before viewCreated, so that call can already use it.
        viewModel.setContext(requireContext())
        setupRecyclerView()
        subscribeMenuItems()
        subscribeViewStateEvents()
        setupListeners()

        // If the argument is missing or its filters are null, the view model starts from an empty
        // list.
        viewModel.viewCreated(dataArg?.filters ?: emptyList())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If neither the parent fragment nor the activity implements the listener, the result is
        // dropped.
        castSharedView<BottomFilterDismissListener>()?.onBottomFilterDismissed(viewModel.finalFilters)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, resubmitted lists are redrawn without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
    }

    private fun subscribeMenuItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the flow when
            // it is started again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    // collectLatest cancels handling of a list still in progress when a newer list
                    // arrives.
                    viewModel.itemsUiState.collectLatest {
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    private fun subscribeViewStateEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.eventsFlow.collectLatest { eventItem ->
                        when (eventItem) {
                            is BottomFilterViewModel.Events.LoadingSetVisible -> {
                                binding.progress.isVisible = eventItem.isLoading
                            }

                            is BottomFilterViewModel.Events.ShowError -> handleShowError(eventItem)

                            is BottomFilterViewModel.Events.ShowToast -> {
                                Toast.makeText(requireContext(), eventItem.textRes, Toast.LENGTH_SHORT)
                                    .show()
                            }

                            BottomFilterViewModel.Events.Dismiss -> {
                                dismiss()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        binding.resetButton.setOnClickListener {
            viewModel.resetClicked()
        }

        binding.doneButton.setOnClickListener {
            viewModel.doneClicked()
        }
    }

    private fun handleShowError(errorState: BottomFilterViewModel.Events.ShowError) {
        // A ShowError with a null resource hides the message, so it also clears an earlier error.
        binding.errorMessage.isVisible = errorState.errorTextRes != null
        errorState.errorTextRes?.let {
            binding.errorMessage.setText(it)
        }
    }

    // Parent fragment if it is a T, otherwise the hosting activity if it is a T
    private inline fun <reified T> castSharedView(): T? {
        // The parent fragment is checked first, so it wins when both it and the activity implement
        // T.
        return (parentFragment as? T) ?: (activity as? T)
    }

    // region: basic data for this dialog
    private val dataArg: BottomFilterData?
        get() = requireArguments().getParcelable<BottomFilterData>("argParamData")
    // endregion
}
