/*
 * Shows one roaster's profile from the navigation argument: cover, logo, name, "city, country"
 * address, a collapsible about text, the recipe count and that roaster's recipe list.
 * onViewCreated wires the click listeners, binds the static fields from the argument, and starts
 * collectors for the recipe list, multiselect bar state and menu events. Only then does it ask the
 * view model to load the roaster, and only once per fragment instance. User actions such as taps,
 * dialog answers and list scrolling go back to the view model. The view model's events come back
 * as dialogs, a browser screen, share sheets or bottom menus.
 */
package co.mirafen.morning.ui.home.details

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentRoasterDetailsBinding
import co.mirafen.morning.model.localisedAbout
import co.mirafen.morning.model.localisedCity
import co.mirafen.morning.model.localisedCountry
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.cart.BrowserActivity
import co.mirafen.morning.ui.home.explore.ExploreFragment
import co.mirafen.morning.ui.home.explore.ItemRoasterDecorator
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.util.share
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoasterDetailsFragment :
    Hilt_RoasterDetailsFragment(R.layout.fragment_roaster_details) {

    internal val binding by FragmentViewBindingDelegate(FragmentRoasterDetailsBinding::class.java, this)
    private val args by navArgs<RoasterDetailsFragmentArgs>()
    internal val viewModel by viewModels<RoasterDetailsViewModel>()
    /**
     * Built lazily on first use in initViews and then kept for the fragment's lifetime, so a
     * recreated view reuses the same adapter. A recipe tap looks up the full recipe by id through
     * the view model before passing it to navigateToBrew.
     */
    internal val listRecipeRecyclerAdapter by lazy {
        RecentRecipeAdapter(
            viewModel.viewModelScope,
            { navigateToBrew(viewModel.getRecipeById(it.id)) },
            { viewModel.itemAvatarClicked(it) },
            { viewModel.itemMoreClicked(it) },
            { viewModel.rightAdditionalIconClicked(it) },
        )
    }

    // Ensures the view model is initialised once per fragment instance, not on every view recreation
    private var isFragmentCreated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only set here. A view recreated from the back stack does not pass through onCreate
        // again, so the flag stays false for it.
        isFragmentCreated = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        initViews()
        fillViews()
        subscribeMultiselect()
        // All collectors are started before init runs, so they are already listening when loading
        // begins.
        subscribeEvents()

        // On first creation the flag is true, so init runs and the flag is cleared. After
        // returning from another screen the view is rebuilt but onCreate is skipped, so init is
        // not repeated.
        if (isFragmentCreated) {
            viewModel.init(args.roaster.id)
            isFragmentCreated = false
        }
    }

    private fun initViews() {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.rvRoasterList.adapter = listRecipeRecyclerAdapter
        // Each new view has its own RecyclerView, so this listener and the divider below are added
        // once per view.
        binding.rvRoasterList.addOnScrollListener(roasterRecipeScrollListenerImpl)
        // Without an attached context no divider decoration is added.
        context?.let {
            binding.rvRoasterList.addItemDecoration(
                ItemRoasterDecorator(it, R.drawable.drw_divider_roaster)
            )
        }

        binding.lAboutExpandable.setOnClickListener {
            binding.tvAbout.apply {
                // A maxLines of 3 means collapsed, the state fillViews puts long text into. Text
                // of three lines or fewer never gets here, because its toggle is hidden.
                if (maxLines == 3) {
                    ellipsize = null
                    // Posted so lineCount is measured after the ellipsis is removed. For example,
                    // a 7-line text animates maxLines from 3 to 7 while the arrow turns to 180
                    // degrees.
                    post {
                        // ObjectAnimator drives the TextView's setMaxLines setter by property
                        // name.
                        ObjectAnimator.ofInt(this, "maxLines", lineCount)
                            .setDuration(150)
                            .start()
                        ObjectAnimator.ofFloat(binding.ivAboutExpandable, "rotation", 180f)
                            .setDuration(150)
                            .start()
                    }
                } else {
                    // Collapsing restores the end ellipsis, animates back to 3 lines and turns the
                    // arrow back to 0 degrees.
                    ellipsize = TextUtils.TruncateAt.END
                    ObjectAnimator.ofInt(this, "maxLines", 3)
                        .setDuration(150)
                        .start()
                    ObjectAnimator.ofFloat(binding.ivAboutExpandable, "rotation", 0f)
                        .setDuration(150)
                        .start()
                }
            }
        }
    }

    override fun onDestroy() {
        // Runs on fragment destruction, not view destruction, so a selection survives view
        // recreation but is cleared when the screen is left for good.
        viewModel.multiselectClearClicked()
        super.onDestroy()
    }

    private fun fillViews() {
        // These fields come straight from the navigation argument, not from the view model, so
        // they show before loading finishes.
        Glide.with(this).load(args.roaster.coverUrl).into(binding.ivHeader)
        Glide.with(this).load(args.roaster.logoUrl).into(binding.ivLogo)
        binding.toolbar.title = args.roaster.name
        binding.tvAddress.text =
            "${args.roaster.localisedCity(requireContext())}, ${
                args.roaster.localisedCountry(requireContext())
            }"
        binding.tvAbout.text = args.roaster.localisedAbout(requireContext())
        // Posted so lineCount is known after layout. For example, 2 lines hides the toggle, and
        // INVISIBLE keeps its space. 5 lines clamps the text to 3.
        binding.tvAbout.post {
            if (binding.tvAbout.lineCount <= 3) {
                binding.lAboutExpandable.visibility = View.INVISIBLE
            } else {
                binding.tvAbout.maxLines = 3
            }
        }
        // For example, a recipeCount of 12 gives "12 " followed by the localised recipes label.
        binding.tvRecipesCount.text = "${args.roaster.recipeCount} ${getString(R.string.recipes)}"

        // Unlike the collectors below, this one is not wrapped in repeatOnLifecycle. It stays
        // active until the view is destroyed, even while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roasterRecipesState.collectLatest {
                listRecipeRecyclerAdapter.submitList(it)
            }
        }
    }

    private fun setupListeners() {
        binding.multiSelectInclude.clearAction.setOnClickListener {
            viewModel.multiselectClearClicked()
        }

        binding.multiSelectInclude.mainAction.setOnClickListener {
            viewModel.multiselectActionClicked()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button pops the back stack. The result of super is still returned, so
        // this branch does not report the item as consumed.
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun subscribeMultiselect() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from the
            // latest state when it starts again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.multiselectViewStateFlow.collectLatest { multiselectViewState ->
                        binding.multiSelectInclude.root.isVisible =
                            multiselectViewState.isMultiselectViewVisible
                        // Count and action labels arrive as text descriptions that need a context
                        // to become displayable text.
                        binding.multiSelectInclude.selectedCount.text =
                            multiselectViewState.multiselectCountText
                                .buildCharSequence(requireContext())
                        binding.multiSelectInclude.mainAction.text =
                            multiselectViewState.multiselectActionText
                                .buildCharSequence(requireContext())
                    }
                }
            }
        }
    }

    private fun subscribeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Events are handled only while the view is at least STARTED. Event types not
                    // listed here are ignored.
                    viewModel.menuEventsFlow.collectLatest { event ->
                        when (event) {
                            is MenuActionsViewModel.Events.HideBottomMenu -> hideBottomMenu()
                            is MenuActionsViewModel.Events.HandleError -> {
                                showError(event.throwable)
                            }
                            is MenuActionsViewModel.Events.OpenBrowser -> BrowserActivity.launch(
                                requireActivity(),
                                event.url
                            )
                            is MenuActionsViewModel.Events.OpenBottomMenu -> {
                                handleOpenBottomMenuEvent(event)
                            }
                            is MenuActionsViewModel.Events.OpenShare -> share(activity, event.recipe)
                            is MenuActionsViewModel.Events.ShowSyncApproveDialog -> {
                                handleShowSyncApproveDialog(event)
                            }
                            is MenuActionsViewModel.Events.ShowMachineListIsFullDialog -> {
                                showMachineListIsFullDialog()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    internal fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        // The menu's item callback is tied to the recipe id carried by the event, so the view
        // model knows which recipe the chosen action targets.
        showBottomMenu(event.data) {
            viewModel.bottomMenuItemClicked(it, event.recipeId)
        }
    }

    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(R.string.manage_title) { di, _ ->
                di.dismiss()

                // The previous screen's saved state gets a true value under ExploreFragment.TAG
                // before this screen pops. If there is no previous entry, nothing is stored, but
                // the pop still happens.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    ExploreFragment.TAG,
                    true
                )
                findNavController().popBackStack()
            }
            .show()
    }

    internal fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()

                // Only the positive answer passes the recipe id from the event. The negative
                // handler takes no id.
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()

                viewModel.recipeSyncApproveDialogNegativeClicked()
            }
            .show()
    }

    /**
     * Created with the fragment and reused by every view it attaches to.
     */
    private val roasterRecipeScrollListenerImpl = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Fires on every scroll step and reports the last visible adapter position. The cast
            // requires the list to use a LinearLayoutManager, and any other layout manager throws
            // here.
            viewModel.handleRoasterRecipesScrolled(layoutManager.findLastVisibleItemPosition())
        }
    }
}
