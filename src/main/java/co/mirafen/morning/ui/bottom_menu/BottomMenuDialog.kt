/*
 * Shows a bottom menu whose title, subtitle, optional explanation and items come from a
 * BottomMenuData that create stores in the fragment arguments. When the view is created, it fills
 * the header and binds the RecyclerView. It then starts collecting item state from the
 * activity-scoped BottomMenuViewModel, and only after that passes the argument items to that view
 * model. Item clicks and dismissal go to whichever parent fragment or activity implements the
 * matching listener interface.
 */
package co.mirafen.morning.ui.bottom_menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import co.mirafen.morning.R
import co.mirafen.morning.databinding.DialogBottomMenuBinding
import co.mirafen.morning.ui.bottom_menu.adapter.BottomMenuAdapter
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val PARAM_BOTTOM_MENU_DATA = "bottomMenuData"

@AndroidEntryPoint
class BottomMenuDialog : Hilt_BottomMenuDialog(R.layout.dialog_bottom_menu) {

    companion object {
        val TAG: String? = BottomMenuDialog::class.simpleName

        /**
         * The arguments bundle keeps the data readable through dataArg after the framework
         * recreates the fragment.
         */
        fun create(data: BottomMenuData): BottomMenuDialog {
            return BottomMenuDialog().apply {
                arguments = bundleOf(PARAM_BOTTOM_MENU_DATA to data)
            }
        }
    }

    private val binding: DialogBottomMenuBinding by FragmentViewBindingDelegate(DialogBottomMenuBinding::class.java, this)
    private val viewModel: BottomMenuViewModel by activityViewModels()

    /**
     * The adapter is built once per instance, and the listener is looked up on each click, so a
     * click does nothing when no host implements BottomMenuItemClickListener.
     */
    private val adapter by lazy {
        BottomMenuAdapter { item ->
            castSharedView<BottomMenuItemClickListener>()?.onBottomMenuItemClicked(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitleAndSubtitle()
        setupRecyclerView()
        subscribeMenuItems()
        setupListeners()

        // This runs after the collector is launched, and a missing parcelable or a null item list
        // is sent as an empty list.
        viewModel.viewCreated(
            items = dataArg?.items.orEmpty()
        )
    }

    private fun setupTitleAndSubtitle() {
        val dataArg = dataArg ?: return
        binding.title.text = dataArg.title.buildCharSequence(requireContext())
        binding.subtitle.text = dataArg.subtitle.buildCharSequence(requireContext())

        // The explanation is a string resource id, and null or 0 hides the view instead of
        // reaching getString.
        if (dataArg.explanation != null && dataArg.explanation != 0) {
            binding.explanation.apply {
                visibility = View.VISIBLE
                text = getString(dataArg.explanation!!)
            }
        } else {
            binding.explanation.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface) {
        castSharedView<BottomMenuDismissListener>()?.onBottomMenuDismissed()
        super.onDismiss(dialog)
    }

    private fun subscribeMenuItems() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and collectLatest cancels an
            // unfinished block when a newer list arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.itemsUiState.collectLatest {
                        adapter.submitList(it)
                    }
                }
            }
        }
    }

    /**
     * requireArguments throws if the dialog was given no arguments.
     */
    private val dataArg: BottomMenuData?
        get() = requireArguments().getParcelable(PARAM_BOTTOM_MENU_DATA)

    // Looks up T on the parent fragment first, then on the hosting activity.
    private inline fun <reified T> castSharedView(): T? {
        return (parentFragment as? T ?: activity as? T)
    }

    private fun setupListeners() {
        binding.closeIcon.setOnClickListener { dismiss() }
    }
}
