/*
 * Shows the user's recipes in a list with a three-tab filter, drag-and-drop reordering,
 * multi-select actions and several dialogs, while an activity-scoped MyRecipesNewViewModel makes
 * the decisions. onViewCreated first looks up the brew button of the parent RecipeFragment, then
 * wires the filter, the RecyclerView, the click listeners and the flow subscriptions, and finally
 * calls viewCreated. That call carries the arguments, whether this is the first view since
 * onCreate, and whether a reload is wanted, meaning a navigation result said a recipe changed or
 * the machine was reset. Each flow is collected in the view lifecycle scope through a helper given
 * the view lifecycle owner, STARTED and this fragment.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentMyRecipesNewBinding
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.base.OnItemDragListener
import co.mirafen.morning.ui.bottom_machine_list.MachineChangedListener
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsViewModel
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeAdapter
import co.mirafen.morning.ui.home.recipe.adapter.RecipeDividerDecoration
import co.mirafen.morning.ui.home.recipe.adapter.RecipeItemTouchHelperCallback
import co.mirafen.morning.ui.home.recipe.adapter.RecipeLinearLayoutManager
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.widget.RecipeItemFilter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyRecipesNewFragment : Hilt_MyRecipesNewFragment(R.layout.fragment_my_recipes_new), MachineChangedListener {

    companion object {
        val TAG: String = MyRecipesNewFragment::class.java.simpleName

        /**
         * Stores the args under "ARGS_KEY", the same key the args getter reads back.
         */
        fun create(args: MyRecipesNewFragmentArgs) =
            MyRecipesNewFragment().apply {
                arguments = bundleOf("ARGS_KEY" to args)
            }
    }

    @VisibleForTesting
    val binding by FragmentViewBindingDelegate(FragmentMyRecipesNewBinding::class.java, this)
    @VisibleForTesting
    val viewModel: MyRecipesNewViewModel by activityViewModels()
    private val machineSettingsViewModel: MachineSettingsViewModel by activityViewModels()

    @VisibleForTesting
    val adapter: RecentRecipeAdapter by lazy {
        RecentRecipeAdapter(
            viewModel.viewModelScope,
            RecipeClickCallback(this),
            RecipeMenuCallback(this),
            RecipeFavoriteCallback(this),
            RecipeSelectCallback(this),
            RecipeReorderCallback(this)
        )
    }

    /**
     * Read again on every access. requireArguments throws if the fragment has no arguments, and
     * the getter yields null when "ARGS_KEY" is absent.
     */
    private val args: MyRecipesNewFragmentArgs?
        get() = requireArguments().getParcelable("ARGS_KEY")

    /**
     * True only from onCreate until the first onViewCreated. A view recreated on the same
     * instance, such as after returning from the back stack, reports false.
     */
    private var isFragmentCreated = false
    private lateinit var brewFab: ExtendedFloatingActionButton

    @VisibleForTesting
    lateinit var itemTouchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFragmentCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be a child of RecipeFragment, otherwise this cast throws.
        brewFab = (parentFragment as RecipeFragment).getBrewFab()
        setupFilter()
        setupRecyclerView()
        setupListeners()
        subscribeRecipes()
        subscribeLoading()
        subscribeEventsChannel()
        subscribeViewState()
        // The || short-circuits, so a true navigation result skips reading the reset flag.
        // Example: coming back with IS_UPDATED true passes true, and the reset flag is still
        // cleared below.
        viewModel.viewCreated(args, isFragmentCreated, handleReturnedValues() || machineSettingsViewModel.machineResetTriggered)
        // Both flags are cleared after use so they count for one view creation only.
        isFragmentCreated = false
        machineSettingsViewModel.machineResetTriggered = false
    }

    override fun onMachineChanged() = viewModel.onMachineChanged()

    private fun setupFilter() {
        binding.rifView.apply {
            setItems(
                listOf(
                    RecipeItemFilter.RecipeItem(R.string.recipe_mine, R.string.recipe_mine),
                    RecipeItemFilter.RecipeItem(R.string.machine, R.string.machine),
                    RecipeItemFilter.RecipeItem(iconId = R.drawable.ic_favorite_24dp)
                )
            )
            // Both empty views are hidden before the view model filters again, so the previous
            // tab's empty state does not linger.
            setOnSwitchButtonListener(object : RecipeItemFilter.OnItemChangeListener {
                override fun onButtonSwitched(position: Int) {
                    binding.apply {
                        favoritesEmptyView.root.visibility = View.GONE
                        machineEmptyView.root.visibility = View.GONE
                    }
                    viewModel.filterChanged(position)
                }

                override fun onFilterBtnClick(view: View) {
                }
            })
            // Selects a tab by the filter's ordinal, so the filter's constants must follow the
            // order of the three items above: mine 0, machine 1, favorites 2.
            this.selectTab(viewModel.filter.ordinal)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // The lambda reads isDragAndDrop again on each call, so the layout manager follows the
            // view model's current drag mode.
            layoutManager = RecipeLinearLayoutManager(requireContext()) { viewModel.isDragAndDrop }
            val rvLayoutManager = layoutManager as LinearLayoutManager
            adapter = this@MyRecipesNewFragment.adapter
            addItemDecoration(RecipeDividerDecoration(requireContext()))
            addOnScrollListener(RecipeScrollListener(rvLayoutManager, this@MyRecipesNewFragment))
        }
        val onItemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // Passes the item id at that position, narrowed to Int, not the position itself.
                viewModel.dragStarted(adapter.getItemId(position).toInt())
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, fromPosition: Int, target: RecyclerView.ViewHolder, toPosition: Int) {
                // Sends both positions together with the adapter's current list, so the view model
                // can work out the new order.
                viewModel.dragMoved(fromPosition, toPosition, adapter.currentList)
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                viewModel.dragEnded(adapter.currentList, position)
            }
        }
        val callback = RecipeItemTouchHelperCallback(onItemDragListener)
        // Built anew with each view and attached to the current RecyclerView, and kept in a field
        // that tests can reach.
        itemTouchHelper = ItemTouchHelper(callback).apply {
            attachToRecyclerView(binding.recyclerView)
        }
        if (brewFab.isExtended) brewFab.shrink()
    }

    private fun setupListeners() {
        binding.apply {
            // The click hands over the list as currently shown by the adapter.
            outOfListCard.setOnClickListener { viewModel.outOfListCardClicked(adapter.currentList) }
            machineEmptyView.getConnectedButton.setOnClickListener { navigateToMachineListingsFromRecipe() }
            multiSelectInclude.clearAction.setOnClickListener { viewModel.multiselectClearClicked() }
            multiSelectInclude.mainAction.setOnClickListener { viewModel.multiselectActionClicked() }
        }
    }

    private fun subscribeRecipes() {
        // The collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getRecipes(args).collectRecipesBlock(viewLifecycleOwner, Lifecycle.State.STARTED, this@MyRecipesNewFragment)
        }
    }

    private fun subscribeLoading() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recipesLoading.collectLoadingBlock(viewLifecycleOwner, Lifecycle.State.STARTED, this@MyRecipesNewFragment)
        }
    }

    private fun subscribeEventsChannel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsChannel.collectEventsBlock(viewLifecycleOwner, Lifecycle.State.STARTED, this@MyRecipesNewFragment)
        }
        // A collect call suspends until its flow ends, so each channel needs its own coroutine or
        // the second would never be collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsSecondChannel.collectEventsSecondBlock(viewLifecycleOwner, Lifecycle.State.STARTED, this@MyRecipesNewFragment)
        }
    }

    private fun subscribeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collectViewStateBlock(viewLifecycleOwner, Lifecycle.State.STARTED, this@MyRecipesNewFragment)
        }
    }

    @VisibleForTesting
    fun handleScrollToPositionEvent(position: Int) {
        binding.recyclerView.scrollToPosition(position)
    }

    @VisibleForTesting
    fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        // The selected menu item is forwarded together with the recipe id taken from the event.
        showBottomMenu(event.data) { viewModel.bottomMenuItemClicked(it, event.recipeId) }
    }

    @VisibleForTesting
    fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                viewModel.machineListIsFullDialogPositiveClicked()
            }
            .setPositiveButton(R.string.manage_title) { dialog, _ ->
                dialog.dismiss()
                viewModel.machineListIsFullDialogNegativeClicked()
            }
            .show()
    }

    @VisibleForTesting
    fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                // Approval carries the recipe id captured from the event that opened the dialog.
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }.show()
    }

    @VisibleForTesting
    fun handleShowRenameDialog(recipe: Recipe) {
        // No dialog is shown while the fragment is not attached to an activity. The listener keeps
        // the recipe and this fragment for the confirmed name.
        activity?.let { RenameDialogFactory.renameRecipe(it, recipe.name, RenameConfirmListener(recipe, this)) }
    }

    private fun handleReturnedValues(): Boolean {
        // Returns false when there is no current back-stack entry.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle ?: return false
        // A missing or unset IS_UPDATED value counts as false.
        val hasNewRecipe = savedStateHandle.getLiveData<Boolean>("IS_UPDATED").value ?: false
        // Reset after reading so the same result is not acted on again when the view is recreated.
        savedStateHandle.set("IS_UPDATED", false)
        return hasNewRecipe
    }
}
