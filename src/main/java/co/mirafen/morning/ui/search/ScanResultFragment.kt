/*
 * Shows the recipes matched by a scan and sends the user onward: to brewing, back to the scanner,
 * or to text search. Scan data lives in a ScanViewModel shared with the activity. Choices meant
 * for brewing go into a BrewCoffeeViewModel tied to the brew navigation graph, so the screens
 * after this one can read them. onViewCreated first wires the clicks and the list, then starts
 * collectors on the view lifecycle scope that feed the adapter and raise dialogs. The back,
 * toolbar, scan-again and search-by-text actions clear the scan data before leaving.
 */
package co.mirafen.morning.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentScanResultBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel
import co.mirafen.morning.ui.home.explore.ExploreFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecipeDividerDecoration
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.setOnHapticClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScanResultFragment: Hilt_ScanResultFragment(R.layout.fragment_scan_result) {

    internal val binding by FragmentViewBindingDelegate(FragmentScanResultBinding::class.java, this)

    /**
     * Scoped to the activity, so the same results object is seen by the scan screen this fragment
     * pops back to.
     */
    internal val viewModel: ScanViewModel by activityViewModels()

    /**
     * Scoped to the brew_navigation graph's back stack entry, so that graph must be on the back
     * stack when this is first read, or the lookup throws.
     */
    private val brewViewModel: BrewCoffeeViewModel by hiltNavGraphViewModels(R.id.brew_navigation)

    internal val adapter by lazy {
        // Built lazily on first use in initViews, and its coroutines run in the view model's scope
        // rather than the view's. A click either brews at once or asks first, depending on
        // isRecipeSearch.
        RecentRecipeAdapter(
            coroutineScope = viewModel.viewModelScope,
            itemClickListener = {
                if (viewModel.isRecipeSearch) {
                    // getRecipeById can give null, which both branches pass on unchecked.
                    navigateToBrew(viewModel.getRecipeById(it.id))
                } else handleRecipeChoose(viewModel.getRecipeById(it.id))
            },
            moreIconClickListener = {
                viewModel.itemMoreClicked(it)
            },
            rightAdditionIconClickListener = {
                viewModel.rightAdditionalIconClicked(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        subscribeRecipes()
    }

    private fun initViews() {
        (activity as? BackButtonObservable)?.backButtonLiveData?.observe(viewLifecycleOwner) {
            viewModel.clearData()
            viewModel.clearData()
            // Passing false keeps the scan screen itself on the stack, so the user lands back on
            // it.
            popBackStack(R.id.scanFragment, false)
        }

        binding.toolbar.setNavigationOnClickListener {
            viewModel.clearData()
            popBackStack(R.id.scanFragment, false)
        }

        binding.scanAgain.setOnHapticClickListener {
            viewModel.clearData()
            popBackStack(R.id.scanFragment, false)
        }

        binding.searchByText.setOnHapticClickListener {
            viewModel.clearData()
            // Passing true removes the scan screen too, so search replaces it rather than stacking
            // on top of it.
            popBackStack(R.id.scanFragment, true)
            navigateToSearchFragment(viewModel.isRecipeSearch)
        }

        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.itemsRecyclerView.adapter = adapter
        binding.itemsRecyclerView.addItemDecoration(RecipeDividerDecoration(requireContext()))

        binding.itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast relies on the LinearLayoutManager set above. With no items this gives
                // RecyclerView.NO_POSITION (-1), which is still passed on.
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                viewModel.handleRecipesScrolled(lastVisibleItem)
            }
        })
    }

    /**
     * Recipes, view state, loading, menu events and events are each collected while the view is at
     * least STARTED.
     */
    private fun subscribeRecipes() {
        // The fragment serves both as lifecycle owner and as the target each collector acts on.
        val owner = this
        // Each stream gets its own coroutine, because a collect suspends until cancelled and would
        // block any stream after it. All five stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesOnLifecycle1(owner, scanResultFragment = owner) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesOnLifecycle2(owner, scanResultFragment = owner) }
        viewLifecycleOwner.lifecycleScope.launch { subscribeRecipesOnLifecycle3(owner, scanResultFragment = owner) }
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleRecipesObserver(owner, Lifecycle.State.STARTED, owner).observe() }
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleRecipesLauncher(owner, Lifecycle.State.STARTED, owner).start() }
    }

    suspend fun subscribeRecipes1() = RecipesStateCollector(this).collect()

    suspend fun subscribeRecipes2() = ViewStateCollector(this).collect()

    suspend fun subscribeRecipes3() = LoadingStateCollector(this).collect()

    suspend fun subscribeRecipes4() = collectMenuEvents()

    /**
     * coroutineScope returns only when every child launched inside has finished, and a failure in
     * one cancels the others.
     */
    internal suspend fun observeRecipes() = coroutineScope { subscribeRecipesLaunch4(this@ScanResultFragment) }

    internal suspend fun loadRecipeEvents() = collectEvents()

    /**
     * The chosen menu item is reported with the recipe id carried by the event that opened the
     * menu.
     */
    internal fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        showBottomMenu(event.data) {
            viewModel.bottomMenuItemClicked(it, event.recipeId)
        }
    }

    /**
     * OK only closes the dialog. Manage removes the scan screen and flags the screen below it.
     */
    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.manage_title) { dialog, _ ->
                dialog.dismiss()
                // The flag goes into the saved state of the back stack entry left on top after the
                // pop, keyed by ExploreFragment.TAG.
                findNavController().popBackStack(R.id.scanFragment,  true)
                // This has to come after the pop; before it, the flag would land on the scan entry
                // that is being removed.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(ExploreFragment.TAG, true)
            }
            .show()
    }

    internal fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                // Only the yes path sends the recipe id; the no path reports nothing more.
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }
            .show()
    }

    /**
     * Both answers leave the scan flow through an inclusive pop. They differ only in what they
     * hand to the shared brew view model.
     */
    private fun handleRecipeChoose(recipe: Recipe?) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_choose_dialog_msg)
            .setNegativeButton(R.string.no) { dialog , _ ->
                dialog.dismiss()

                // No keeps just the capsule, which is null when the recipe is null.
                brewViewModel.capsule = recipe?.capsule
                popBackStack(R.id.scanFragment, true)
            }
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()

                // Yes hands over the whole recipe, possibly null, for the brew screen to start
                // from.
                brewViewModel.actionInitialise(recipe)
                popBackStack(R.id.scanFragment, true)
            }
            .show()
    }
}
