/*
 * Runs a recipe search screen that also serves, when opened with isRecipeSearch false, as a picker
 * whose result goes into BrewCoffeeViewModel. Typing, filter taps and scrolling are passed to
 * SearchViewModel, and subscribe() collects that view model's flows from the view lifecycle scope.
 * The results come back into the two adapters and into the handle* and dialog methods. Filter
 * selection lives in viewModel.filterList, which both the chip row and the filter button's
 * selected state are built from. The top-level functions and SubscribeRecipesEventHandler route
 * the collected items and events back into the fragment.
 */
package co.mirafen.morning.ui.search

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentSearchBinding
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecipeDividerDecoration
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.util.localise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Text search over recipes with filter chips; opened with isRecipeSearch (false: pick a capsule
 * for the brew being edited).
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search) {

    internal val binding by FragmentViewBindingDelegate(FragmentSearchBinding::class.java, this)

    /**
     * Scoped to this fragment by viewModels(), so search text results and filter selection survive
     * the view being recreated while the fragment stays.
     */
    internal val viewModel: SearchViewModel by viewModels()

    private val args: SearchFragmentArgs by navArgs()

    /**
     * Only read when a capsule is picked for a brew, so the brew_navigation graph must then be on
     * the back stack.
     */
    private val brewViewModel: BrewCoffeeViewModel by hiltNavGraphViewModels(R.id.brew_navigation)

    /**
     * Created lazily on first use in initViews and kept for the fragment's life, so a recreated
     * view gets the same adapter; its work runs in viewModelScope, which ends only when the view
     * model is cleared.
     */
    internal val adapter by lazy {
        RecentRecipeAdapter(
            coroutineScope = viewModel.viewModelScope,
            itemClickListener = SearchRecipeClickListener(this),
            moreIconClickListener = SearchRecipeMoreClickListener(this),
            rightAdditionIconClickListener = SearchRecipeRightIconClickListener(this)
        )
    }

    /**
     * Chip row adapter; its two listeners handle clearing one filter and clearing all of them.
     */
    internal val filterAdapter by lazy {
        FilterAdapter(SearchFilterClearListener(this), SearchFilterClearAllListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied from the navigation arguments on every view creation, before initViews and
        // subscribe start anything that reads it.
        viewModel.isRecipeSearch = args.isRecipeSearch
        initViews()
        subscribe()
    }

    private fun initViews() {
        binding.closeIcon.setOnHapticClickListener { popBackStack() }

        binding.filterButton.setOnHapticClickListener { viewModel.clickFilter() }

        // The layout's hint is shown while the field is empty and cleared while text is typed.
        binding.searchField.addTextChangedListener(
            SearchTextWatcher(binding, "", binding.searchField.hint?.toString() ?: "", this)
        )

        binding.filterRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.filterRecyclerView.adapter = filterAdapter
        // Rebuilds the chips from the view model's current selection, so filters picked before the
        // view was recreated show again; with nothing selected the list is empty.
        filterAdapter.submitList(viewModel.filterList.filter { it.isSelected }.mapToItems())

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(RecipeDividerDecoration(requireContext()))
        // Each scroll reports the last visible row index to the view model, or -1
        // (RecyclerView.NO_POSITION) when no row is laid out.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                viewModel.handleRecipesScrolled(lastVisibleItem)
            }
        })

        // Sets the button and chip row for whatever filters are already selected when the view
        // appears.
        updateFilterIcon()
    }

    /**
     * Recipes, view state, loading, menu events and search events are each collected while the
     * view is at least STARTED.
     */
    private fun subscribe() {
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch { repeatRecipeSubscriptions(state, this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesDefault2(this@SearchFragment, state, this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesDefault3(this@SearchFragment, state, this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesDefault4(this@SearchFragment, state, this@SearchFragment) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesDefault5(this@SearchFragment, state, this@SearchFragment) }
    }

    /**
     * The callback order matters: updateFilters runs first so that updateFilterIcon, which reads
     * viewModel.filterList, sees the new selection. The search is then re-run with the current
     * field text and only the selected filters.
     */
    internal fun handleOpenBottomFilterMenu(event: SearchViewModel.Events.OpenBottomFilterMenu) {
        showBottomFilter(event.filterList) { filters ->
            viewModel.updateFilters(filters)
            val selected = filters.filter { it.isSelected }
            filterAdapter.submitList(selected.mapToItems())
            viewModel.searchRecipes(binding.searchField.text.toString(), selected)
            updateFilterIcon()
        }
    }

    /**
     * The filter button is marked selected, and the chip row shown, while any filter is on.
     */
    internal fun updateFilterIcon() {
        val isAnySelected = viewModel.filterList.any { it.isSelected }
        binding.filterButton.isSelected = isAnySelected
        binding.filterRecyclerView.isVisible = isAnySelected
    }

    /**
     * Chips for the selected filters, followed by one chip that clears them all.
     */
    internal fun List<Filter>.mapToItems(): List<FilterItem> {
        // No selection gives no chips at all, rather than a lone clear-all chip; two selected
        // filters give three items, the last a ClearFilter with id -1.
        if (isEmpty()) return emptyList()
        return map {
            // Text is localise's result for the filter's localisation key, given the plain name as
            // well, with the key null when localisationKeys is null.
            FilterItem.Item(
                id = it.id,
                text = localise(requireContext(), it.localisationKeys?.name, it.name),
                filterType = it.type
            )
        } + FilterItem.ClearFilter(id = -1, text = getString(R.string.clear_all))
    }

    /**
     * The clicked menu item is paired with the recipe id carried by the event that opened the
     * menu.
     */
    internal fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        showBottomMenu(event.data) {
            viewModel.bottomMenuItemClicked(it, event.recipeId)
        }
    }

    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.manage_title) { dialog, _ ->
                dialog.dismiss()
                // Inclusive pop removes the search screen itself as well, returning to whatever
                // was under it.
                popBackStack(R.id.searchFragment, true)
            }
            .show()
    }

    internal fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                // Only the positive answer passes on which recipe the prompt was about.
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }
            .show()
    }

    /**
     * "No" keeps only the capsule; "Yes" initialises brewing with the whole recipe.
     */
    internal fun handleRecipeChoose(recipe: Recipe?) {
        // Both answers write into the brew_navigation-scoped view model before popping, so the
        // brew screen below sees the choice when it resumes.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_choose_dialog_msg)
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                // A null recipe sets the capsule to null.
                brewViewModel.capsule = recipe?.capsule
                popBackStack(R.id.searchFragment, true)
            }
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                brewViewModel.actionInitialise(recipe)
                // Popping inclusively drops the search screen and lands back on the brew screen
                // that opened it.
                popBackStack(R.id.searchFragment, true)
            }
            .show()
    }
}

/**
 * Returns a collector action that hands each ItemsViewState to subscribeRecipesItems together with
 * this fragment.
 */
internal fun SearchFragment.recipesUiStateAction(): suspend (SearchViewModel.ItemsViewState) -> Unit =
    { subscribeRecipesItems(this, it) }

/**
 * Each of these thin wrappers forwards to one collection routine with the fragment, so the launch
 * blocks in subscribe can refer to them by plain functions.
 */
internal suspend fun subscribeRecipesBlock1(searchFragment: SearchFragment) = searchFragment.collectRecipesUiState()

internal suspend fun subscribeRecipesBlock2(searchFragment: SearchFragment) = searchFragment.collectViewState()

internal fun CoroutineScope.subscribeRecipes2Block(searchFragment: SearchFragment) = subscribeRecipesLauncher(searchFragment)

internal suspend fun subscribeRecipes3(searchFragment: SearchFragment) = searchFragment.collectLoadingState()

internal suspend fun subscribeRecipes4(searchFragment: SearchFragment) = searchFragment.collectMenuEvents()

internal suspend fun subscribeRecipes5(searchFragment: SearchFragment) = EventsCollector(searchFragment).collect()

/**
 * Hands each search event to the fragment.
 */
class SubscribeRecipesEventHandler(private val fragment: SearchFragment) : suspend (SearchViewModel.Events) -> Unit {
    // Implementing the suspend function type lets an instance be passed wherever a suspend
    // (Events) -> Unit action is expected, such as a flow's collect.
    override suspend fun invoke(event: SearchViewModel.Events) = fragment.handleSearchEvents(event)
}
