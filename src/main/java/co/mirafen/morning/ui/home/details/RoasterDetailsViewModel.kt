/*
 * Shows the recipes of one roaster as a paged list that supports multi-select, and routes
 * bottom-menu actions through the inherited MenuActionsViewModel. init sets the roaster and loads
 * page 0, and scrolling near the end requests the next page of 20. Each result is merged into
 * roasterRecipes, and refreshRoasterRecipes rebuilds the adapter items and the multiselect bar
 * state from roasterRecipes, selectedItemsIds and the pagination flags. Every change to those
 * fields ends with a refresh, so the two flows stay consistent. The base class reads and replaces
 * the loaded recipes through the recipes, getRecipeById and getRecipeByLocalId overrides, then
 * reports back through onCompleted.
 */
package co.mirafen.morning.ui.home.details

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromRoasterUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.explore.ExploreViewModel
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.buildAddToCartUrl
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Id of the footer item appended after the recipes while a page request is in progress.
 */
private const val LOADING_ITEM_ID = -1

class RoasterDetailsViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val recipeListGetFromRoasterUseCase: RecipeListGetFromRoasterUseCase,
    recipeMachineRemoveUseCase: RemoveFromMachineUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    userRepository: UserRepository
) : MenuActionsViewModel(
    appContext,
    saveRecipeAsCopyUseCase,
    removeRecipeUseCase,
    recipeSetFavouriteUseCase,
    updateRecipeUseCase,
    recipeSyncToMachineUseCase,
    recipeMachineAddUseCase,
    recipeMachineRemoveUseCase,
    userRepository
) {
    /**
     * Blocks overlapping page requests. The scroll handler sets it, and it is cleared when a
     * request finishes or by abortPagination.
     */
    private var isLoadMoreInProgress = false
    /**
     * Zero-based page index sent to the use case. It is incremented before each follow-up request.
     */
    private var currentPage: Int = 0
    /**
     * Set by a short page or by any failure, and it stops scroll-triggered loads until
     * abortPagination resets it.
     */
    private var isLoadMoreEnd = false
    /**
     * Stays -1 until init is called.
     */
    var selectedRoasterId: Int = -1
        private set

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    private val _roasterRecipesState = MutableStateFlow<List<RecentRecipeItem>>(emptyList())
    /**
     * It is backed by a StateFlow, so a new collector still receives the latest list at once.
     */
    val roasterRecipesState: SharedFlow<List<RecentRecipeItem>> = _roasterRecipesState.asSharedFlow()

    /**
     * Starts hidden with an empty count. refreshRoasterRecipes fills in the visibility and the
     * count.
     */
    private val multiselectViewState = MutableStateFlow(
        ExploreViewModel.MultiselectViewState(
            false,
            TextComb.Str(""),
            TextComb.ResId(R.string.save_to_machine)
        )
    )
    val multiselectViewStateFlow = multiselectViewState.asStateFlow()

    private var roasterRecipes: List<Recipe> = emptyList<Recipe>()
    /**
     * Ids of the recipes picked through avatar clicks. The multiselect action saves these to the
     * machine.
     */
    private var selectedItemsIds = arrayListOf<Int>()

    /**
     * A fresh load resets pagination and replaces the current list rather than appending to it.
     */
    fun init(roasterId: Int) {
        this.selectedRoasterId = roasterId
        retrieveRoasterRecipes(roasterId, true)
    }

    fun itemAvatarClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                // Toggles the selection: find returns the id only when it is already selected, and
                // remove then deletes it by value.
                with(selectedItemsIds.find { it == item.id }) {
                    if (this != null) {
                        selectedItemsIds.remove(this)
                    } else {
                        selectedItemsIds.add(item.id)
                    }
                }

                // Republishes the list so the selected icon and the selection count update.
                refreshRoasterRecipes()
            }
            is RecentRecipeItem.Loading -> Unit
            else -> {}
        }
    }

    fun handleRoasterRecipesScrolled(lastVisibleItemPosition: Int) {
        // Negative positions carry no item to measure against, so they are ignored.
        if (lastVisibleItemPosition < 0) {
            return
        }

        // Triggers when the last visible item is within the final two recipes. With 20 loaded,
        // position 18 or above triggers. With an empty list the threshold is -2, so any valid
        // position triggers.
        if (lastVisibleItemPosition >= roasterRecipes.size - 2) {
            if (isLoadMoreEnd) {
                return
            }

            if (isLoadMoreInProgress) {
                return
            }

            // The flag is set before the refresh so that makeAdapterList appends the loading
            // footer, and the page is incremented before the request uses it.
            isLoadMoreInProgress = true
            refreshRoasterRecipes()
            currentPage += 1

            retrieveRoasterRecipes(selectedRoasterId, false)
        }
    }

    /**
     * abortPagination true means a fresh load that replaces roasterRecipes. False means appending
     * the next page.
     */
    private fun retrieveRoasterRecipes(roasterId: Int?, abortPagination: Boolean) {
        if (roasterId == null) {
            return
        }

        if (abortPagination) {
            abortPagination()
        }

        viewModelScope.launch {
            // 20 is the page size. The short-page check below relies on the same number.
            recipeListGetFromRoasterUseCase.perform(roasterId, 20, currentPage)
                .onSuccess { recipes ->
                    roasterRecipes =
                        if (abortPagination) {
                            recipes
                        } else {
                            // Appends to a copy, so the field gets a new list instead of mutating
                            // the old one.
                            roasterRecipes
                                .toMutableList()
                                .also {
                                    it.addAll(recipes)
                                }
                        }

                    // A page shorter than the page size means there is nothing more to load
                    if (recipes.size < 20) {
                        isLoadMoreEnd = true
                    }
                }
                .onFailure {
                    // A failed fresh load clears the list. A failed append keeps the loaded pages
                    // but still ends pagination.
                    if (abortPagination) {
                        roasterRecipes = emptyList()
                    }

                    isLoadMoreEnd = true
                }

            // Cleared after either outcome, so the following refresh drops the loading footer.
            isLoadMoreInProgress = false

            refreshRoasterRecipes()
        }
    }

    private fun abortPagination() {
        currentPage = 0
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
    }

    /**
     * Maps each loaded recipe to an adapter item and then adds the loading footer if one is
     * needed.
     */
    private fun makeAdapterList(): List<RecentRecipeItem> {
        return mutableListOf<RecentRecipeItem>().apply {
            // The notification icon appears only when syncedToMachine is exactly false, so a null
            // value shows no icon.
            roasterRecipes.map { recipe ->
                recipe.toAdapterItem(
                    recentTime = null,
                    descriptionExtended = buildDescription(resources, recipe),
                    isNotificationIconVisible = recipe.syncedToMachine == false,
                    isSelectedIconVisible = selectedItemsIds.contains(recipe.id),
                    rightActionType = RecipeActionConfigurator
                        .provideRightAction(recipe, RecipeActionConfigurator.ActivationType.ROASTER_DETAILS)
                )
            }.also {
                addAll(it)
            }

            if (isLoadMoreInProgress) {
                add(RecentRecipeItem.Loading(LOADING_ITEM_ID))
            }
        }
    }

    private fun refreshRoasterRecipes() {
        _roasterRecipesState.value = makeAdapterList()
        // The count text formats the selection size. For example, three selected ids fill the
        // resource with "3". The bar is visible whenever at least one id is selected.
        multiselectViewState.value = multiselectViewState.value.copy(
            isMultiselectViewVisible = isMultiSelectViewVisible(),
            multiselectCountText = TextComb.ResId(
                R.string.recipe_multi_select_count,
                listOf(TextComb.Str(selectedItemsIds.size.toString()))
            )
        )
    }

    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        // handleRecipeSync is inherited from MenuActionsViewModel.
        handleRecipeSync(recipeId)
    }

    /**
     * Dismissing the dialog changes no state.
     */
    fun recipeSyncApproveDialogNegativeClicked() {

    }

    private fun isMultiSelectViewVisible(): Boolean =
        !selectedItemsIds.isEmpty()

    fun multiselectClearClicked() {
        clearMultiselect()
        refreshRoasterRecipes()
    }

    fun multiselectActionClicked() {
        // Passes the live selection list. The selection is cleared only when onCompleted receives
        // SAVE_TO_MACHINE.
        saveRecipesToMachine(selectedItemsIds)
    }

    private fun clearMultiselect() {
        selectedItemsIds.clear()
    }

    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                // ADD_TO_CARD opens a cart URL built from the item's productStore. SYNC_ACTION
                // asks for confirmation, and any other action type does nothing.
                if (item.rightActionType == RecipeActionConfigurator.RightActionType.ADD_TO_CARD) {
                    viewModelScope.launch {
                        menuChannel.send(Events.OpenBrowser(buildAddToCartUrl(item.productStore)))
                    }
                } else if (item.rightActionType == RecipeActionConfigurator.RightActionType.SYNC_ACTION) {
                    viewModelScope.launch {
                        // The dialog is shown only while the recipe is still among the loaded
                        // pages.
                        getRecipeById(item.id)?.let {
                            menuChannel.send(Events.ShowSyncApproveDialog(item.id))
                        }
                    }
                }
            }
            else -> {}
        }
    }

    fun itemMoreClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                // handleRecipeMoreClicked is inherited and opens the item's menu actions.
                handleRecipeMoreClicked(item)
            }
            is RecentRecipeItem.Loading -> Unit
            else -> {}
        }
    }

    /**
     * Searches only the pages loaded so far.
     */
    override fun getRecipeById(recipeId: Int): Recipe? =
        roasterRecipes.find { it.id == recipeId }

    /**
     * Setting replaces the list without emitting it; callers refresh through onCompleted.
     */
    override var recipes: List<Recipe>
        get() = roasterRecipes
        set(list) {
            this.roasterRecipes = list
        }

    /**
     * The menu item type is ignored, so all menu actions share one loading flag.
     */
    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        _loadingState.value = isLoading
    }

    /**
     * Recipes are matched by their createdDate string here, not by their id.
     */
    override fun getRecipeByLocalId(localId: String): Recipe? =
        roasterRecipes.find { it.createdDate == localId }

    override fun setRecipe(recipe: Recipe) {

    }

    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        when (bottomMenuItemType) {
            // These actions change recipes in place, so a refresh is enough. Any type not listed
            // here leaves the list as it was.
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES,
            BottomMenuItemType.ADD_TO_FAVOURITE,
            BottomMenuItemType.REMOVE_FROM_FAVOURITE,
            BottomMenuItemType.SYNC -> {
                refreshRoasterRecipes()
            }
            BottomMenuItemType.SAVE_TO_MACHINE -> {
                // Clearing the selection before the refresh hides the multiselect bar and removes
                // the selected icons.
                clearMultiselect()
                refreshRoasterRecipes()
            }
            else -> Unit
        }
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {

    }

}
