package co.mirafen.morning.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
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
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class ScanResultFragment: Hilt_ScanResultFragment(R.layout.fragment_scan_result) {

    private val binding by FragmentViewBindingDelegate(FragmentScanResultBinding::class.java, this)

    /**
     * Activity-scoped, so scan results outlive this fragment; each exit path calls clearData
     * before leaving.
     */
    private val viewModel: ScanViewModel by activityViewModels()

    /**
     * Scoped to the brew_navigation graph, so capsule or recipe set here is shared with the other
     * screens in that graph; this fragment must be reached through that graph or the lookup fails.
     */
    private val brewViewModel: BrewCoffeeViewModel by hiltNavGraphViewModels(R.id.brew_navigation)

    /**
     * Lazy, so one adapter is kept for the fragment's life and reattached to every new view.
     */
    private val adapter by lazy {
        RecentRecipeAdapter(
            viewModelScope = viewModel.viewModelScope,
            onClick = {
                if (viewModel.isRecipeSearch()) {
                    navigateToBrew(viewModel.getRecipeById(it.id))
                } else handleRecipeChoose(viewModel.getRecipeById(it.id))
            },
            onItemMoreClicked = {
                viewModel.itemMoreClicked(it)
            },
            onRightAdditionalIconClicked = {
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
            // Popping to scanFragment but keeping it returns the user to the scanner.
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
            // Removes scanFragment too, so the search screen is pushed in its place rather than on
            // top of it.
            popBackStack(R.id.scanFragment, true)
            navigateToSearchFragment(viewModel.isRecipeSearch())
        }

        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.itemsRecyclerView.adapter = adapter
        binding.itemsRecyclerView.addItemDecoration(RecipeDividerDecoration(requireContext()))

        binding.itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because a LinearLayoutManager is set above; the result is -1
                // (NO_POSITION) when nothing is visible.
                val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                viewModel.handleRecipesScrolled(lastVisibleItem)
            }
        })
    }

    private fun subscribeRecipes() {
        launchAndRepeatWithViewLifecycle {
            // collectLatest drops the previous submitData call when new PagingData arrives.
            viewModel.recipesFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        launchAndRepeatWithViewLifecycle {
            viewModel.adapterUpdateStateFlow.collect {
                // A null value means no row needs rebinding.
                it?.let { index -> adapter.notifyItemChanged(index) }
            }
        }

        launchAndRepeatWithViewLifecycle {
            viewModel.event.collect { event ->
                when (event) {
                    is MenuActionsViewModel.Events.OpenBottomMenu -> handleOpenBottomMenuEvent(event)
                    is MenuActionsViewModel.Events.ShowMachineListIsFullDialog ->  showMachineListIsFullDialog()
                    is MenuActionsViewModel.Events.ShowSyncApproveDialog -> handleShowSyncApproveDialog(event)
                    else -> Unit
                }
            }
        }
    }

    private fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        showBottomMenu(event.data) {
            // The recipe id is taken from the event, so the menu action applies to the row that
            // opened it.
            viewModel.bottomMenuItemClicked(it, event.recipeId)
        }
    }

    private fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.manage_title) { dialog, _ ->
                dialog.dismiss()
                // The flag goes into the saved state of the back stack entry below this one, keyed
                // by ExploreFragment.TAG.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(ExploreFragment.TAG, true)
                findNavController().popBackStack(R.id.scanFragment,  true)
            }
            .show()
    }

    private fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }
            .show()
    }

    /**
     * A null recipe is passed through, so both choices then get null.
     */
    private fun handleRecipeChoose(recipe: Recipe?) {
        MaterialAlertDialogBuilder(requireContext())
            .setNegativeButton(R.string.no) { dialog , _ ->
                dialog.dismiss()

                // "No" keeps only the capsule; "Yes" initialises brewing with the whole recipe.
                brewViewModel.setCapsule(recipe?.capsule)
                popBackStack(R.id.scanFragment, true)
            }
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()

                brewViewModel.actionInitialise(recipe)
                popBackStack(R.id.scanFragment, true)
            }
            .show()
    }
}
