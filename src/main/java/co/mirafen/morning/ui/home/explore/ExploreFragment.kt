/*
 * Drives the explore screen, where a horizontal banner carousel and a matching row of chips choose
 * what one vertical RecyclerView shows: the full roaster list for chip 0, or one roaster's recipes
 * for any other chip. Swiping the banners centers and selects the matching chip. Tapping a chip
 * scrolls the banners, swaps the vertical list's adapter through handleState and informs the
 * activity-scoped ExploreViewModel. Position, tab, filter count and header collapse are written to
 * a companion-held ExploreFragmentState on stop and on scroll. They are read back when the view is
 * recreated without refetching, and data, events, multiselect and loading are collected in
 * view-lifecycle coroutines started in onViewCreated.
 */
package co.mirafen.morning.ui.home.explore

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentExploreBinding
import co.mirafen.morning.model.PartnerRoasterItemImage
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.ui.base.MenuActionsViewModel.Events.OpenBottomMenu
import co.mirafen.morning.ui.base.MenuActionsViewModel.Events.ShowMachineListIsFullDialog
import co.mirafen.morning.ui.base.MenuActionsViewModel.Events.ShowSyncApproveDialog
import co.mirafen.morning.ui.bottom_machine_list.MachineChangedListener
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel
import co.mirafen.morning.ui.home.explore.ExploreViewModel.Events.OpenBottomFilterMenu
import co.mirafen.morning.ui.home.explore.ExploreViewModel.Events.PostRecipeEvent
import co.mirafen.morning.ui.home.recipe.RecipeEventListener
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecipeDividerDecoration
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.RecyclerViewItemClickListener
import co.mirafen.morning.ui.widget.CustomLinearSnapHelper
import co.mirafen.morning.ui.widget.RecipeItemFilterWithCounter.OnItemChangeListener
import co.mirafen.morning.ui.widget.RecipeItemFilterWithCounter.RecipeItem
import co.mirafen.morning.util.debugLog
import co.mirafen.morning.util.ui.CenterSmoothScroller
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Requires a RecipeFragment parent, since initViews casts parentFragment to borrow its brew
 * button; machine changes are forwarded straight to the view model.
 */
@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore), MachineChangedListener {
    internal val binding: FragmentExploreBinding by FragmentViewBindingDelegate(FragmentExploreBinding::class.java, this)
    /**
     * Scoped to the activity, so its data outlives this fragment's view; onViewCreated relies on
     * that when deciding whether featured roasters must be fetched again.
     */
    internal val viewModel: ExploreViewModel by activityViewModels()
    private val machineSettingsViewModel: MachineSettingsViewModel by activityViewModels()

    internal val bannerAdapter = PartnerRoasterBannerRecyclerAdapter()
    internal val chipsAdapter = PartnerRoasterChipsRecyclerAdapter()
    internal val roasterAdapter = ListRoastersRecyclerAdapter(RoasterComparator)
    /**
     * Lazy because viewModel is activity-scoped and can only be resolved once the fragment is
     * attached; the first use is handleState showing a selected roaster's recipes.
     */
    internal val recipeAdapter by lazy {
        RecentRecipeAdapter(
            viewModel.viewModelScope,
            OnRecipeBrewClick(this),
            OnRecipeAvatarClick(this),
            OnRecipeMoreClick(this),
            OnRecipeRightIconClick(this),
        )
    }

    /**
     * Indexed by chip position in restoreViews and in the chip click handler, so this list is
     * expected to line up with the chips one to one.
     */
    internal var listBannerRoasters: List<PartnerRoasterItemImage> = mutableListOf()
    internal var listChipsRoasters: List<PartnerRoasterItemImage> = mutableListOf()
    internal var verticalListRoasters: List<Roaster> = mutableListOf()

    private val recyclerClickListener = RecyclerViewClickListener()
    private val bannersScrollListener = BannersScrollListener()
    /**
     * Shows the empty-results view only while the roaster list is empty and the position 0 chip is
     * active. It is registered in setupListeners and removed in onDestroyView because it reads the
     * view binding while the adapter outlives the view.
     */
    private val adapterUpdatedListener = {
        binding.noSearchResultView.isVisible = roasterAdapter.itemCount == 0 && !isRoasterSelected
    }

    /**
     * Set on every onCreate so the first view of a new fragment instance fetches fresh data;
     * cleared after that fetch, so later view recreations restore instead.
     */
    private var isFragmentCreated = false
    /**
     * True while any chip other than position 0 is selected.
     */
    private var isRoasterSelected = false
    /**
     * Built in initViews; handleState strips it for position 0 and reattaches it for the others.
     */
    private lateinit var roasterRecipeScrollListener: RecyclerView.OnScrollListener
    private lateinit var brewFab: ExtendedFloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFragmentCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true flag under TAG in this destination's saved state is replayed as the same view
        // model call the dialog's manage button makes; it is then reset to false so each result is
        // handled once.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { handle ->
            val shouldHandle = handle.getLiveData<Boolean>(TAG).value == true
            if (shouldHandle) {
                viewModel.machineListIsFullDialogNegativeClicked()
            }

            handle[TAG] = false
        }

        initViews()
        setListeners()
        bindDataToView()
        subscribeEvents()
        subscribeMultiselect()
        setupListeners()
        subscribeLoading()

        // Fetches when the instance is new, the shared view model holds no featured roasters, or a
        // machine reset was flagged. The shared state is then reset to chip 0 with the saved
        // vertical list scroll discarded; otherwise the previous selection is restored.
        if (isFragmentCreated || viewModel.featuredRoastersUiState.value.isEmpty() || machineSettingsViewModel.machineResetTriggered) {
            viewModel.fetchFeaturedRoasters()
            viewModel.fetchPartnerRoasters()
            machineSettingsViewModel.machineResetTriggered = false
            isFragmentCreated = false
            exploreFragmentState.apply {
                selectedRoasterIndex = 0
                roasterListResetScroll = true
            }
        } else {
            restoreViews()
        }

        // Added for every view, even on chip 0; handleState removes it again when chip 0 is shown.
        binding.reasterRecyclerView.addOnScrollListener(roasterRecipeScrollListener)
    }

    private fun restoreViews() {
        // Deferred until RESUMED; the saved index then scrolls the chips and banners and indexes
        // listBannerRoasters, so that list must already hold an item at that position.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            exploreFragmentState.selectedRoasterIndex?.let { selectedRoasterIndex ->
                binding.chipsRecyclerView.layoutManager?.scrollToPosition(
                    selectedRoasterIndex
                )
                handleState(binding, selectedRoasterIndex)

                listBannerRoasters[selectedRoasterIndex].roaster?.let { updateRecipesCount(it.id) }
                binding.bannerRecyclerView.layoutManager?.scrollToPosition(
                    selectedRoasterIndex
                )

                // The second call decides the result: the header ends up expanded exactly when it
                // was not saved as collapsed, without animation.
                exploreFragmentState.isHeaderScrollCollapsed?.let { isHeaderScrollCollapsed ->
                    binding.appBarLayout.setExpanded(isHeaderScrollCollapsed, false)
                    binding.appBarLayout.setExpanded(!isHeaderScrollCollapsed, false)
                }
            }

            // Puts back the selected-filter count from the last filter menu result.
            exploreFragmentState.filterSize?.let { binding.rifView.updateFilterLabel(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // A saved tab position is reselected and the switch callback invoked by hand; with that
        // position still stored, OnSwitcherButtonListener only clears it, so the roaster list
        // isn't fetched again.
        exploreFragmentState.recipeItemFilterPosition?.let { recipeItemFilterPosition ->
            binding.rifView.selectTab(recipeItemFilterPosition)
            binding.rifView.itemChangeListener?.onButtonSwitched(recipeItemFilterPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // Snapshot read back by restoreViews, onStart and the roaster list's layout manager;
        // clearing roasterListResetScroll lets the saved list position be reapplied next time.
        exploreFragmentState.apply {
            selectedRoasterIndex = chipsAdapter.getSelectedPosition()
            recipeItemFilterPosition = binding.rifView.getSelectedTabPosition()
            roasterListState = binding.reasterRecyclerView.layoutManager?.onSaveInstanceState()
            roasterListResetScroll = false
        }
    }

    override fun onDestroyView() {
        roasterAdapter.removeOnPagesUpdatedListener(adapterUpdatedListener)
        super.onDestroyView()
    }

    private fun initViews() {
        // Throws if the parent isn't a RecipeFragment; the shared brew button starts shrunk.
        brewFab = (parentFragment as RecipeFragment).brewFab.apply { shrink() }
        roasterRecipeScrollListener = getRoasterRecipeScrollListenerImpl()

        binding.bannerRecyclerView.adapter = bannerAdapter
        binding.bannerRecyclerView.addOnScrollListener(bannersScrollListener)
        binding.chipsRecyclerView.adapter = chipsAdapter
        binding.reasterRecyclerView.adapter = roasterAdapter
        binding.reasterRecyclerView.addItemDecoration(RecipeDividerDecoration(requireContext()))

        // SnapHelper refuses to attach to a RecyclerView that already has a fling listener, so it
        // is attached only when none is set.
        if (binding.bannerRecyclerView.onFlingListener == null) {
            CustomLinearSnapHelper().attachToRecyclerView(binding.bannerRecyclerView)
        }
    }

    /**
     * Featured roasters (banners and chips), the selected roaster's recipes and the roaster list
     * are collected while the view is at least STARTED.
     */
    private fun bindDataToView() {
        viewLifecycleOwner.lifecycleScope.launch {
            ExploreRepeatOnLifecycle(this@ExploreFragment, Lifecycle.State.STARTED, this@ExploreFragment)()
        }
    }

    /**
     * View model events and menu events are collected while the view is at least STARTED.
     */
    private fun subscribeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            RepeatedEventsCollector(this@ExploreFragment, Lifecycle.State.STARTED, this@ExploreFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            RepeatedEventsCollectorAlt(this@ExploreFragment, Lifecycle.State.STARTED, this@ExploreFragment).collect()
        }
    }

    /**
     * The chosen menu item is sent back together with the recipe the menu was opened for.
     */
    internal fun handleOpenBottomMenuEvent(event: OpenBottomMenu) {
        showBottomMenu(event.data) { viewModel.bottomMenuItemClicked(it, event.recipeId) }
    }

    private fun subscribeMultiselect() {
        viewLifecycleOwner.lifecycleScope.launch {
            subscribeMultiselectLifecycle(Lifecycle.State.STARTED)
        }
    }

    private fun setupListeners() {
        binding.multiSelectInclude.clearAction.setOnClickListener { viewModel.multiselectClearClicked() }
        binding.multiSelectInclude.mainAction.setOnClickListener { viewModel.multiselectActionClicked() }

        roasterAdapter.addOnPagesUpdatedListener(adapterUpdatedListener)
        // Replaces any earlier layout manager so a saved list position can be applied after
        // layout; the recipe scroll listener casts to LinearLayoutManager and depends on this.
        binding.reasterRecyclerView.layoutManager = object : LinearLayoutManager(activity) {
            // Restores the saved roaster list position after the first layout pass
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // The saved state is consumed once: it is applied unless a reset was requested and
                // cleared either way, so later layouts keep the user's own scroll.
                val savedState = exploreFragmentState.roasterListState ?: return
                if (!exploreFragmentState.roasterListResetScroll) {
                    onRestoreInstanceState(savedState)
                }
                exploreFragmentState.roasterListState = null
            }
        }
    }

    private fun subscribeLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatLoadingOnLifecycle(this@ExploreFragment, Lifecycle.State.STARTED)
        }
    }

    private fun updateRecipesCount(roasterId: Int) {
        // Text is the count followed by the localized word, for example 12 recipes.
        val roastersCount = viewModel.getRecipesCount(roasterId)
        binding.tvRecipesCount.text = "$roastersCount ${getString(R.string.recipes)}"
    }

    private fun setListeners() {
        // One listener serves all three lists and tells the sources apart by the clicked view's
        // id.
        bannerAdapter.setOnItemClickListener(recyclerClickListener)
        chipsAdapter.setOnItemClickListener(recyclerClickListener)
        roasterAdapter.setOnItemClickListener(recyclerClickListener)

        binding.appBarLayout.addOnOffsetChangedListener(OnOffsetChangedListener())
        binding.rifView.setOnSwitchButtonListener(OnSwitcherButtonListener())
        // Tab 0 and tab 1 map to partner and non-partner roaster fetches in
        // OnSwitcherButtonListener.
        binding.rifView.setItems(
            listOf(
                RecipeItem(R.string.roasters, R.string.roasters),
                RecipeItem(R.string.others, R.string.others)
            )
        )

        binding.searchField.setOnClickListener { navigateToSearchFragment() }
        binding.scanIcon.setOnClickListener { navigateToScanFragment() }
    }

    /**
     * Position 0 is the all-roasters chip: the roaster list and its tabs are shown, and the empty
     * view follows the adapter count. Any other position swaps in the recipe adapter, shows the
     * recipe count and reattaches the scroll listener, removing it first so it is never registered
     * twice.
     */
    fun handleState(binding: FragmentExploreBinding, position: Int) {
        when (position) {
            0 -> {
                binding.reasterRecyclerView.adapter = roasterAdapter
                binding.noSearchResultView.isVisible = roasterAdapter.itemCount == 0
                binding.reasterRecyclerView.removeOnScrollListener(roasterRecipeScrollListener)
                binding.rifView.isVisible = true
                binding.tvRecipesCount.isVisible = false
            }

            else -> {
                binding.reasterRecyclerView.adapter = recipeAdapter
                binding.noSearchResultView.isVisible = false
                binding.rifView.isVisible = false
                binding.tvRecipesCount.isVisible = true
                binding.reasterRecyclerView.removeOnScrollListener(roasterRecipeScrollListener)
                binding.reasterRecyclerView.addOnScrollListener(roasterRecipeScrollListener)
            }
        }
    }

    private fun getRoasterRecipeScrollListenerImpl() =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports the last visible index to the view model on every scroll callback.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                viewModel.handleRoasterRecipesScrolled(lastVisibleItemPosition)
            }
        }

    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { di, _ ->
                di.dismiss()
                viewModel.machineListIsFullDialogPositiveClicked()
            }
            .setPositiveButton(R.string.manage_title) { di, _ ->
                di.dismiss()
                viewModel.machineListIsFullDialogNegativeClicked()
            }
            .show()
    }

    /**
     * The recipe id carried by the event is passed back only on approval.
     */
    internal fun handleShowSyncApproveDialog(event: ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { di, _ ->
                di.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }
            .show()
    }

    /**
     * Delivered to the parent fragment or, failing that, the activity; if neither implements
     * RecipeEventListener the event is dropped.
     */
    internal fun handlePostRecipeEvent(event: PostRecipeEvent) {
        castSharedView<RecipeEventListener>()?.handleRecipeEvent(event.recipeEvent)
    }

    internal fun handleOpenBottomFilterMenu(event: OpenBottomFilterMenu) {
        showBottomFilter(event.filterList) { item ->
            val position = binding.rifView.getSelectedTabPosition()

            // The selected count is kept in the shared state so restoreViews can restore the
            // label, and the current tab position is passed along with the filters.
            exploreFragmentState.filterSize = item.filter { it.isSelected }.size
            binding.rifView.updateFilterLabel(item.filter { it.isSelected }.size)
            viewModel.handleFilters(item, position)
        }
    }

    /**
     * Reified so the as? checks test the real type; the parent fragment is preferred over the
     * activity.
     */
    private inline fun <reified T> castSharedView(): T? {
        return parentFragment as? T ?: activity as? T
    }

    inner class RecyclerViewClickListener : RecyclerViewItemClickListener {
        override fun onClick(view: View, position: Int, payload: Any?) {
            when (view.id) {
                R.id.l_item_roaster -> {
                    roasterAdapter.getRoaster(position)?.let { navigateToRoasterDetails(it) }
                }

                R.id.flIconButton -> {
                    // Chip clicks carry a Pair: whether to smooth-scroll the banners, and whether
                    // to discard the saved vertical list position; a banner swipe sends (false,
                    // true).
                    val (smoothScroll, resetVerticalListScroll) = payload as Pair<Boolean, Boolean>
                    if (smoothScroll) {
                        // Locks the banner listener so the programmatic banner scroll doesn't
                        // reselect chips along the way; the lock holds until the user next drags
                        // the banners.
                        bannersScrollListener.lockAtPosition(position)
                        binding.bannerRecyclerView.smoothScrollToPosition(position)
                    }

                    val smoothScroller = CenterSmoothScroller(requireContext()).apply {
                        targetPosition = position
                    }
                    binding.chipsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                    isRoasterSelected = position != 0
                    handleState(binding, position)
                    viewModel.resendMultiselectViewState()

                    if (position != 0) {
                        // The chip position indexes listBannerRoasters directly; a null roaster
                        // still sends null to the view model but skips the count update.
                        viewModel.roasterSelected(listBannerRoasters[position].roaster?.id)
                        listBannerRoasters[position].roaster?.let { updateRecipesCount(it.id) }

                        if (resetVerticalListScroll) {
                            exploreFragmentState.roasterListResetScroll = true
                        }
                    }

                    viewModel.resendMultiselectViewState()
                }

                R.id.cvRoasterCard -> {
                    bannerAdapter.getRoaster(position)?.let { navigateToRoasterDetails(it) }
                }
            }
        }
    }

    inner class OnOffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
        private var lastOffset = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // Collapsed means the offset has reached minus the full scroll range; it is recorded
            // on every callback, repeats included, for restoreViews.
            val isHeaderScrollCollapsed = verticalOffset == -appBarLayout.totalScrollRange
            exploreFragmentState.isHeaderScrollCollapsed = isHeaderScrollCollapsed

            if (lastOffset == verticalOffset) return

            lastOffset = verticalOffset
            // Fades the toolbar with the collapse: with a range of 300, offset 0 gives 1, -150
            // gives 0.5 and -300 gives 0.
            val alpha = 1f - abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            binding.collapsingToolbarLayout.alpha = alpha
        }
    }

    /**
     * Keeps the chip selection in step with the banner carousel as it scrolls.
     */
    inner class BannersScrollListener : RecyclerView.OnScrollListener() {
        private var lastFocusedItemPosition = 0
        /**
         * -1 means unlocked; any other value makes onScrolled ignore banner movement.
         */
        private var lockedUntilPosition = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A user drag always unlocks, so manual swipes resume driving the chips.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                lockedUntilPosition = -1
            }
        }

        fun lockAtPosition(position: Int) {
            lockedUntilPosition = position
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (lockedUntilPosition != -1) return

            val layoutManager = binding.bannerRecyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // Clamps to the last chip when more banners than chips exist: with 5 chips, banner
            // index 6 becomes 4. No completely visible banner gives -1, and an empty chip list
            // gives a maximum of -1; both stop at the next check.
            val maxAllowedPosition = chipsAdapter.itemCount - 1
            val actualItemPosition = when {
                firstVisibleItemPosition >= chipsAdapter.itemCount -> maxAllowedPosition
                else -> firstVisibleItemPosition
            }

            if (actualItemPosition <= -1) return
            // Repeated callbacks on the same banner do nothing.
            if (actualItemPosition == lastFocusedItemPosition) return
            if (lockedUntilPosition != -1) {
                if (lockedUntilPosition == actualItemPosition) {
                    lockedUntilPosition = -1
                }

                return
            }

            // Recorded before the chip holder lookup, so if that chip isn't laid out yet, this
            // position isn't retried until the banner changes.
            lastFocusedItemPosition = actualItemPosition

            val smoothScroller = CenterSmoothScroller(requireContext()).apply {
                targetPosition = actualItemPosition
            }
            binding.chipsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)

            val holder =
                binding.chipsRecyclerView.findViewHolderForAdapterPosition(actualItemPosition) as PartnerRoasterChipsRecyclerAdapter.PartnerRoasterRecyclerViewHolder?
                    ?: return

            // Reuses the chip click path with the chip's tagged position; smoothScroll false keeps
            // it from scrolling the banners back, and true discards the saved vertical list
            // position.
            recyclerClickListener.onClick(
                holder.itemBinding.flIconButton,
                holder.itemBinding.flIconButton.tag as Int,
                payload = Pair(false, true)
            )
            // The chip adapter is given the same view and payload as the simulated click.
            chipsAdapter.updateState(
                holder.itemBinding.flIconButton,
                payload = Pair(false, true)
            )
        }
    }

    inner class OnSwitcherButtonListener : OnItemChangeListener {
        override fun onButtonSwitched(position: Int) {
            // While a restored tab position is pending, the callback clears it instead of
            // fetching; otherwise tab 0 fetches partner roasters and tab 1 non-partner roasters.
            when (exploreFragmentState.recipeItemFilterPosition) {
                null -> when (position) {
                    0 -> viewModel.fetchPartnerRoasters()
                    1 -> viewModel.fetchNonPartnerRoasters()
                    else -> debugLog(TAG, "Event doesn't handle!")
                }

                else -> exploreFragmentState.recipeItemFilterPosition = null
            }
        }

        override fun onFilterBtnClick(view: View) {
            viewModel.filterClicked()
        }
    }

    override fun onMachineChanged() {
        viewModel.onMachineChanged()
    }

    companion object {
        /**
         * Also used as the saved state key checked in onViewCreated.
         */
        val TAG: String = ExploreFragment::class.java.simpleName

        /**
         * A null field means nothing has been saved for it yet.
         */
        data class ExploreFragmentState(
            var isHeaderScrollCollapsed: Boolean? = null,
            var recipeItemFilterPosition: Int? = null,
            var roasterListState: Parcelable? = null,
            var roasterListResetScroll: Boolean = false,
            var selectedRoasterIndex: Int? = null,
            var filterSize: Int? = null
        )

        /**
         * Held in the companion, so it outlives views and fragment instances and is shared by
         * every ExploreFragment in the process.
         */
        internal val exploreFragmentState = ExploreFragmentState()

        fun create(): ExploreFragment = ExploreFragment()
    }
}
