/*
 * Shows the recent recipes list inside a parent RecipeFragment, backed by a RecentViewModel shared
 * across the activity. onViewCreated sets up the filter tabs, recycler view and listeners, then
 * starts collectors for recipes, events, loading and view state, each running only while the view
 * is at least STARTED. Finally it tells the view model whether to reload the list. A reload is
 * requested after a fresh onCreate or when the previous destination left an update flag. The
 * dialog and menu handlers pass the user's choice back to the view model.
 */
package co.mirafen.morning.ui.home.recipe.recent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentRecentBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_machine_list.MachineChangedListener
import co.mirafen.morning.ui.home.recipe.RecipeEventListener
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeDividerDecoration
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.widget.RecipeItemFilter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecentFragment : Hilt_RecentFragment(R.layout.fragment_recent), MachineChangedListener {

    companion object {
        val TAG: String = RecentFragment::class.java.simpleName
        fun create(): RecentFragment = RecentFragment()
    }

    internal val binding by FragmentViewBindingDelegate(FragmentRecentBinding::class.java, this)
    private lateinit var brewFab: ExtendedFloatingActionButton
    /**
     * Scoped to the activity, so the filter position and list state outlive this fragment's view
     * and are shared with any fragment of the same activity that requests RecentViewModel.
     */
    internal val viewModel by activityViewModels<RecentViewModel>()
    /**
     * True only from onCreate until the end of the first onViewCreated. A view rebuilt for a
     * fragment instance that was kept on the back stack does not force a reload by itself.
     */
    private var isFragmentCreated = false

    /**
     * Built once per fragment instance and reused across view recreations. Its coroutine work runs
     * in viewModelScope, not the view scope. A click on any item that is not
     * RecentRecipeItem.Recipe fails the require with IllegalArgumentException.
     */
    internal val adapter by lazy {
        RecentRecipeAdapter(
            coroutineScope = viewModel.viewModelScope,
            itemClickListener = { it ->
                require(it is RecentRecipeItem.Recipe)
                navigateToBrew(viewModel.getRecipeByLocalId(it.localId), viewModel.user?.username)
            },
            rightAdditionIconClickListener = RecentFragmentAdapterRightIconClicked(this),
            moreIconClickListener = RecentFragmentAdapterMoreClicked(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFragmentCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException unless the parent is a RecipeFragment. brewFab must be
        // assigned here, before setupRecyclerView reads it.
        brewFab = (parentFragment as RecipeFragment).brewFab
        setupFilter(viewModel.switchButtonPos)
        setupRecyclerView()
        setupListeners()
        subscribeRecipes()
        subscribeEvents()
        subscribeLoading()
        subscribeViewState()
        // The || short-circuits, so on a fresh creation handleReturnedValues is not called and the
        // IS_UPDATED flag is left as it is. If the fragment returns from the back stack with
        // IS_UPDATED true, this passes true and the flag is cleared.
        viewModel.viewCreated(
            shouldReloadList = isFragmentCreated || handleReturnedValues()
        )
        isFragmentCreated = false
    }

    private fun setupListeners() {
        binding.machineEmptyView.getConnectedButton.setOnClickListener {
            navigateToMachineListingsFromRecipe()
        }
    }

    private fun setupFilter(defPosition: Int) {
        // The switch listener is attached after this call, so restoring the saved position cannot
        // reach filterChanged through it.
        binding.rifView.selectTab(defPosition)
        binding.rifView.setOnSwitchButtonListener(object : RecipeItemFilter.OnItemChangeListener {
            override fun onButtonSwitched(position: Int) = viewModel.filterChanged(position)
            override fun onFilterBtnClick(view: View) {}
        })
        binding.rifView.setItems(listOf(
            RecipeItemFilter.RecipeItem(R.string.recipe_mine, R.string.recipe_mine),
            RecipeItemFilter.RecipeItem(R.string.machine, R.string.machine)
        ))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RecentFragment.adapter
            addItemDecoration(RecentRecipeDividerDecoration(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Despite the name, this is the zero-based index of the last visible row, or
                    // -1 when no row is laid out. It is sent on every scroll callback.
                    val total = (rv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    viewModel.handleRecipesScrolled(total)
                }
            })
            if (brewFab.isExtended) brewFab.shrink()
        }
    }

    private fun subscribeRecipes() = launchAndRepeatWithViewLifecycle {
        viewModel.recipesUiState.collectLatest {
            // Clears the adapter before a new data set is shown, so the new items are not compared
            // against the old list.
            if (it.isNewData) adapter.submitList(null)
            adapter.submitList(it.items)
        }
    }

    /**
     * View model events and menu events are collected while the view is at least STARTED.
     */
    private fun subscribeEvents() = viewLifecycleOwner.lifecycleScope.launch {
        subscribeEventsOnViewLifecycle(this@RecentFragment, Lifecycle.State.STARTED)
    }

    private fun subscribeLoading() = launchAndRepeatWithViewLifecycle {
        viewModel.loadingState.collectLatest { loading ->
            if (loading) showLoadingIndicator()
            else hideLoadingIndicator()
        }
    }

    private fun subscribeViewState() = launchAndRepeatWithViewLifecycle { collectViewState() }

    /**
     * repeatOnLifecycle starts block each time the view lifecycle reaches minActiveState and
     * cancels it when the lifecycle falls below that state. It suspends until the view lifecycle
     * is destroyed.
     */
    private suspend inline fun repeatEventsOnLifecycle(
        fragment: Fragment,
        minActiveState: Lifecycle.State,
        crossinline block: suspend CoroutineScope.() -> Unit
    ) = fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { block() }

    /**
     * Tries the parent fragment first, then the activity, and returns null if neither implements
     * T. reified is what makes the as? T check possible at runtime.
     */
    private inline fun <reified T> castSharedView(): T? = parentFragment as? T ?: activity as? T

    internal fun handleOpenBottomMenu(event: MenuActionsViewModel.Events.OpenBottomMenu) =
        showBottomMenu(event.data) {
            viewModel.bottomMenuItemClicked(it, event.recipeId)
        }

    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { di, _ ->
                di.dismiss()
                viewModel.machineListIsFullDialogPositiveClicked()
            }.setPositiveButton(R.string.manage_title) { di, _ ->
                di.dismiss()
                viewModel.machineListIsFullDialogNegativeClicked()
            }.show()
    }

    internal fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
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
     * If the fragment is no longer attached to an activity, no dialog is shown.
     */
    internal fun handleShowRenameDialog(recipe: Recipe) {
        RenameDialogFactory.renameRecipe(
            activity = activity ?: return,
            value = recipe.name,
            listener = RecentFragmentRenameConfirmListener(
                recipe = recipe,
                fragment = this
            )
        )
    }

    internal fun handlePostRecipeEvent(event: RecentViewModel.Events.PostRecipeEvent) {
        // The parent fragment is preferred as listener, the activity is the fallback
        castSharedView<RecipeEventListener>()?.handleRecipeEvent(event.recipeEvent)
    }

    override fun onMachineChanged() = viewModel.onMachineChanged()

    /**
     * Launched in the view's lifecycleScope, so the whole repetition is cancelled when the view is
     * destroyed. block restarts from scratch on each return to minActiveState.
     */
    private fun Fragment.launchAndRepeatWithViewLifecycle(
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        block: suspend CoroutineScope.() -> Unit
    ) = viewLifecycleOwner.lifecycleScope.launch {
        repeatEventsOnLifecycle(this@launchAndRepeatWithViewLifecycle, minActiveState) {
            block()
        }
    }

    // Reads the update flag left by the previous destination and resets it
    private fun handleReturnedValues() = findNavController().currentBackStackEntry?.savedStateHandle?.let {
        // Returns false when there is no back stack entry or the flag was never set. Resetting it
        // to false means one update triggers a reload only once.
        val result: Boolean = it.getLiveData<Boolean>("IS_UPDATED").value ?: false
        it["IS_UPDATED"] = false
        return@let result
    } ?: false
}
