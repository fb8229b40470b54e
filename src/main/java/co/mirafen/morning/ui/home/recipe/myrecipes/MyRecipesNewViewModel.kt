/*
 * Drives a recipe list screen that loads recipes under one of three filters (own, machine,
 * favourites) and turns them into adapter rows. The rows go out on recipesUiState, with a loading
 * flag, a screen-level ViewState and one-shot Events on their own flows. Fragment callbacks for
 * view creation, filter change, scroll, clicks, drag and drop and multiselect change private state
 * (the recipes list, page counters, selected ids, the dragged id) and then call refreshRecipesUi
 * or refreshViewState to publish it again. retrieveRecipes is the only loading path: it cancels
 * any running load, then replaces or appends pages of 20. In the machine filter the list is split
 * by a divider row, and dropping a recipe across it changes that recipe's machine memory flag and
 * saves the new order.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import android.content.Context
import android.os.Handler
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesDragAndDropNotificationShownUseCase
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesShouldShowDragAndDropNotificationUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromFavouritesUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromUserUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSaveToMachineUseCaseResult
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.MyRecipeUpdateOrderUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RecipeMachineRemoveUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.service.CoffeeMachineManager
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.RecipeToggleFilter
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.ui.util.getDp
import co.mirafen.morning.util.buildAddToCartUrl
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are only passed on to MenuActionsViewModel.
 * myRecipeUpdateOrderUseCase and eventChannel are internal, so code in the same module, such as
 * the action classes that receive this view model, can reach them.
 */
class MyRecipesNewViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val recipeListGetFromUserUseCase: RecipeListGetFromUserUseCase,
    private val recipeListGetFromMachineUseCase: RecipeListGetFromMachineUseCase,
    private val recipeListGetFromFavouritesUseCase: RecipeListGetFromFavouritesUseCase,
    private val myRecipesShouldShowDragAndDropNotificationUseCase: MyRecipesShouldShowDragAndDropNotificationUseCase,
    private val myRecipesDragAndDropNotificationShownUseCase: MyRecipesDragAndDropNotificationShownUseCase,
    internal val myRecipeUpdateOrderUseCase: MyRecipeUpdateOrderUseCase,
    private val recipeMachineRemoveUseCase: RecipeMachineRemoveUseCase,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    private val userRepository: UserRepository,
    private val coffeeMachineManager: CoffeeMachineManager
) : MenuActionsViewModel(
    appContext,
    saveRecipeAsCopyUseCase,
    removeRecipeUseCase,
    recipeSetFavouriteUseCase,
    updateRecipeUseCase,
    recipeSyncToMachineUseCase,
    recipeMachineAddUseCase,
    removeFromMachineUseCase,
    userRepository
) {

    /**
     * The initial state carries isNewData = true and no items, so the first emission counts as a
     * fresh data set.
     */
    private val _recipesUiState = MutableStateFlow(ItemsViewState(isNewData = true, items = emptyList()))
    val recipesUiState: StateFlow<ItemsViewState> = _recipesUiState.asStateFlow()
    /**
     * Loading starts as true, and stays that way until the first retrieveRecipes call finishes and
     * sets it to false.
     */
    private val _loadingState = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    /**
     * The buffered channel holds events sent before the fragment collects them, and receiveAsFlow
     * hands each event to one collector only.
     */
    internal val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow: Flow<Events> = eventChannel.receiveAsFlow()

    /**
     * The filter picks the use case in retrieveRecipes and the row layout in makeAdapterList; it
     * changes only in filterChanged.
     */
    var filter = RecipeToggleFilter.MINE
        private set

    /**
     * The positional arguments follow ViewState's field order. isOutOfListCardVisible is true only
     * for MACHINE, and filter is still MINE here, so it starts false.
     */
    private val viewState = MutableStateFlow(ViewState(0, filter == RecipeToggleFilter.MACHINE,
        TextComb.Str(""), false, false, false, false, TextComb.Str(""),
        TextComb.ResId(R.string.recipe_multi_select_remove)
    ))
    val viewStateFlow = viewState.asStateFlow()

    /**
     * These are the loaded recipes: a fresh load replaces them and later pages extend them. Every
     * adapter list, lookup and count is built from this list.
     */
    override var recipes = emptyList<Recipe>()
    /**
     * Zero-based page index passed to the paged use cases; abortPagination resets it to 0.
     */
    private var currentPage = 0

    /**
     * Set when a page comes back with fewer than 20 recipes or fails, which stops further page
     * requests until the next fresh load.
     */
    private var isLoadMoreEnd = false
    /**
     * Blocks a second page request while one is running, and adds the trailing Loading row in the
     * default layout.
     */
    private var isLoadMoreInProgress = false
    /**
     * Turned off for the MACHINE filter, which loads its whole list in one call.
     */
    private var isPaginationEnabled = true
    /**
     * While true, refreshViewState keeps the empty views hidden, so they do not show before a load
     * completes.
     */
    private var isRetrievingRecipes = true
    /**
     * Keeps the running load so that the next retrieveRecipes call can cancel it.
     */
    private var retrieveRecipesJob: Job? = null

    /**
     * Ids ticked in multiselect. While the list is not empty, the multiselect bar shows and
     * long-press drag is refused.
     */
    private val selectedItemsIds = ArrayList<Int>()
    /**
     * Id of the recipe being dragged, or null when no drag is under way; mapRecipeToRecent uses it
     * for background and elevation.
     */
    private var dragItemId: Int? = null
    /**
     * Set by an argument or by the full-list dialog, and consumed once by listSubmitted.
     */
    private var scrollToInvisibleRecipesAfterRecipesRetrieved = false

    fun viewCreated(
        args: MyRecipesNewFragmentArgs?, isFragmentCreated: Boolean, isRecipeUpdated: Boolean
    ) {
        // On first creation, arguments replace the plain load: handleArgs only selects a tab or
        // sets the scroll flag and starts no load itself. On a recreated view, the list reloads
        // only when a recipe was updated, and otherwise the current state stays.
        when {
            isFragmentCreated -> {
                if (args != null && args.arguments.isNotEmpty())
                    handleArgs(args) else {
                    setLoading(true)
                    retrieveRecipes(abortPagination = true, isNewData = true)
                }
            }

            isRecipeUpdated -> {
                setLoading(true)
                retrieveRecipes(abortPagination = true, isNewData = true)
            }
        }
    }

    /**
     * position indexes RecipeToggleFilter.values() in declaration order. The old rows are cleared
     * and published empty before the new load starts, so recipes from the previous filter are not
     * shown under the new one.
     */
    fun filterChanged(position: Int) {
        filter = RecipeToggleFilter.values()[position]
        recipes = emptyList()
        refreshPaginationEnabled()
        clearMultiselect()
        refreshRecipesUi(isNewData = true)
        setLoading(true)
        retrieveRecipes(abortPagination = true, isNewData = true)
    }

    fun itemClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> handleRecipeClicked(item)
            is RecentRecipeItem.Alert -> handleNotificationClicked(item)
            else -> Unit
        }
    }

    /**
     * Toggles the recipe's id in the selection, so tapping one avatar twice adds it and then
     * removes it. Only the rows are rebuilt here.
     */
    fun itemAvatarClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                val existentItem = selectedItemsIds.firstOrNull { it == item.id }

                if (existentItem == null) {
                    selectedItemsIds.add(item.id)
                } else {
                    selectedItemsIds.remove(existentItem)
                }

                refreshRecipesUi()
            }

            else -> Unit
        }
    }

    fun itemMoreClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> handleRecipeMoreClicked(item)
            is RecentRecipeItem.Alert -> handleNotificationClicked(item)
            else -> Unit
        }
    }

    fun handleRecipesScrolled(
        lastVisibleItemPosition: Int,
        adapterList: List<RecentRecipeItem>
    ) {
        // Both checks use the same last visible position: one may fetch the next page, the other
        // updates the out-of-list card.
        handlePagination(lastVisibleItemPosition)
        updateOutOfListCardVisibility(lastVisibleItemPosition, adapterList)
    }

    fun itemLongClicked(item: RecentRecipeItem): Boolean {
        // The return value tells the caller whether a long press may start a drag: only in the
        // MACHINE filter and only when nothing is selected.
        return when (item) {
            is RecentRecipeItem.Recipe -> filter == RecipeToggleFilter.MACHINE && selectedItemsIds.isEmpty()
            else -> false
        }
    }

    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                // ADD_TO_CARD opens a browser with a URL built from the item's productStore.
                // SYNC_ACTION asks for approval only if the recipe is still in the loaded list.
                if (item.rightActionType == RecipeActionConfigurator.RightActionType.ADD_TO_CARD) {
                    viewModelScope.launch {
                        menuChannel.send(MenuActionsViewModel.Events.OpenBrowser(buildAddToCartUrl(item.productStore)))
                    }
                } else if (item.rightActionType == RecipeActionConfigurator.RightActionType.SYNC_ACTION) {
                    viewModelScope.launch {
                        getRecipeById(item.id)?.let {
                            menuChannel.send(MenuActionsViewModel.Events.ShowSyncApproveDialog(item.id))
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    fun dragStarted(itemId: Int) {
        // Rebuilding the rows gives the dragged recipe its lifted elevation and grey background.
        dragItemId = itemId
        refreshRecipesUi()
    }

    fun dragMoved(
        fromPosition: Int,
        toPosition: Int,
        adapterList: List<RecentRecipeItem>
    ) {
        // Moves the dragged row by swapping neighbours one step at a time. Going from 2 to 5 swaps
        // (2,3), (3,4) and (4,5): the item ends at 5 and the rows in between shift up by one.
        if (fromPosition !in 0..adapterList.size) return

        val machineRecipesList = recipes.filter {
            it.isRecipeInMachine
        }.map { recipe ->
            mapRecipeToRecent(recipe)
        }

        // With no recipe in the machine, row 0 is the spacer, so the lowest allowed target becomes
        // 1.
        if (toPosition !in (if (machineRecipesList.isEmpty()) 1 else 0)..adapterList.size) return

        val reorderedItems = ArrayList(adapterList)

        if (fromPosition < toPosition) {
            for (index in fromPosition until toPosition) {
                Collections.swap(reorderedItems, index, index + 1)
            }
        } else {
            for (index in fromPosition downTo toPosition + 1) {
                Collections.swap(reorderedItems, index, index - 1)
            }
        }

        // The reordered list is published as it is, without rebuilding it from recipes, so the
        // recipes list keeps its old order until UpdateListOrderAction runs.
        _recipesUiState.value = ItemsViewState(items = reorderedItems)
    }

    fun dragEnded(
        adapterList: List<RecentRecipeItem>,
        position: Int
    ) {
        // Does nothing when no drag is under way. It compares the recipe's old in-machine state
        // with the side of the divider it was dropped on.
        dragItemId?.let { itemId ->
            val recipe = recipes.firstOrNull { it.id == itemId }
            val isVisibilitySameAsOld =
                (recipe?.isRecipeInMachine == true) == isRecipeVisibleInAdapterList(adapterList, position)
            val droppedRecipeId = requireNotNull(dragItemId)
            // The drag id is cleared before the flag change and the order save, so later rebuilds
            // draw the row with its normal style.
            dragItemId = null

            // assignedToMachineMemory changes only when the recipe crossed the divider; the order
            // is saved in both cases.
            if (!isVisibilitySameAsOld) {
                setRecipeVisibilityStatus(
                    droppedRecipeId,
                    recipes,
                    isRecipeVisibleInAdapterList(adapterList, position)
                )
            }

            updateListOrder(adapterList)
        } ?: return
    }

    fun isDragAndDrop(): Boolean = dragItemId != null

    fun outOfListCardClicked(adapterList: List<RecentRecipeItem>) {
        scrollDividerToCenter(adapterList)
    }

    fun machineListIsFullDialogNegativeClicked() {
        // Selects tab 1 and arranges for the list to scroll to the invisible recipes once the next
        // list is submitted.
        handleArgumentSelectTab(MyRecipesArgument.SelectTab(1))
        handleArgumentScrollToInvisibleRecipes()
    }

    fun listSubmitted(adapterList: List<RecentRecipeItem>) {
        // Acts at most once per flag, and only on a non-empty list in the MACHINE filter;
        // otherwise the flag waits for a later submission.
        if (!scrollToInvisibleRecipesAfterRecipesRetrieved) return
        if (filter != RecipeToggleFilter.MACHINE || adapterList.isEmpty()) return

        scrollToInvisibleRecipesAfterRecipesRetrieved = false
        // A zero-delay post runs the scroll after the current message on this thread's looper,
        // that is, after the submitted list has been handled.
        Handler().postDelayed({ scrollDividerToCenter(adapterList) }, 0L)
    }

    fun multiselectClearClicked() {
        clearMultiselect()
        refreshRecipesUi()
    }

    fun multiselectActionClicked() {
        // In the MACHINE filter the action removes the selected recipes from the machine; in the
        // other filters it saves them to the machine.
        if (filter == RecipeToggleFilter.MACHINE) {
            removeRecipesFromMachineWithMultiselect(selectedItemsIds)
        } else {
            saveRecipesToMachine(selectedItemsIds)
        }
    }

    fun machineListIsFullDialogPositiveClicked() {
    }

    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        handleRecipeSync(recipeId)
    }

    fun recipeSyncApproveDialogNegativeClicked() {
    }

    fun onMachineChanged() {
        // The selection is dropped because the list is reloaded from page 0.
        selectedItemsIds.clear()
        setLoading(true)
        retrieveRecipes(abortPagination = true, isNewData = true)
    }

    /**
     * @param abortPagination must be false when fetching second page and more
     */
    internal fun retrieveRecipes(abortPagination: Boolean, isNewData: Boolean = false) {
        // A fresh load resets the page to 0 and clears the end and in-progress flags before the
        // request is made.
        if (abortPagination) abortPagination()
        // Cancelling the previous job makes its CancellationException land in the catch below,
        // which ignores it.
        retrieveRecipesJob?.cancel()
        retrieveRecipesJob = viewModelScope.launch {
            isRetrievingRecipes = true
            // Publishes the loading state before the request: rows are rebuilt, and the view state
            // is refreshed in a child coroutine.
            refreshRecipesUi(isNewData)
            viewModelScope.launch { refreshViewState() }
            // MINE and FAVOURITES request 20 recipes for currentPage; MACHINE fetches its full
            // list in one call.
            val result = when (filter) {
                RecipeToggleFilter.MINE -> recipeListGetFromUserUseCase.perform(20, currentPage)
                RecipeToggleFilter.MACHINE -> recipeListGetFromMachineUseCase.perform()
                RecipeToggleFilter.FAVOURITES -> recipeListGetFromFavouritesUseCase.perform(20, currentPage)
            }
            try {
                val returnedRecipes: List<Recipe> = result.getOrThrow()
                // A fresh load replaces the list. A later page is appended: with 20 loaded, a
                // second full page gives 40.
                recipes = if (abortPagination) returnedRecipes else recipes + returnedRecipes
                viewModelScope.launch { RetrieveRecipesEmptyAction(this@MyRecipesNewViewModel)(this) }
                // A page shorter than 20 means there is nothing more to load.
                if (returnedRecipes.size < 20) isLoadMoreEnd = true
            } catch (throwable: Throwable) {
                // A cancelled load skips the error branch, so it neither clears recipes nor
                // reports an error. A failed fresh load empties the list, while a failed later
                // page keeps the earlier pages.
                if (throwable !is CancellationException) {
                    if (abortPagination) recipes = emptyList()
                    isLoadMoreEnd = true
                    handleRetrieveError(throwable, abortPagination)
                }
            }
            // Success and error both end here: flags are cleared and the rows and view state are
            // published again.
            setLoading(false)
            isRetrievingRecipes = false
            isLoadMoreInProgress = false
            refreshRecipesUi(isNewData)
            refreshViewState()
        }
    }

    private fun handleRetrieveError(
        throwable: Throwable,
        abortPagination: Boolean
    ) {
        // Error handling runs in its own coroutine through HandleRetrieveErrorAction, which
        // receives whether this was a fresh load.
        viewModelScope.launch { HandleRetrieveErrorAction(abortPagination, throwable, this@MyRecipesNewViewModel)(this) }
    }

    /**
     * Asks for the next page when the user nears the end. With 40 recipes, a last visible position
     * of 38 passes the checks and loads page index 2; position 37 does not, and 45 recipes fail
     * the full-page check.
     */
    private fun handlePagination(lastVisibleItemPosition: Int) {
        if (!isPaginationEnabled) return
        if (recipes.isEmpty()) return
        if (lastVisibleItemPosition < 0) return
        if (lastVisibleItemPosition < recipes.size - 2) return
        if (recipes.size % 20 != 0) return  // page is not full
        if (isLoadMoreEnd) return
        if (isLoadMoreInProgress) return

        isLoadMoreInProgress = true
        // The rows are rebuilt first so the Loading row shows while the page is fetched.
        refreshRecipesUi()
        currentPage += 1
        retrieveRecipes(abortPagination = false)
    }

    private fun refreshPaginationEnabled() {
        // Pagination is off only for MACHINE, whose list arrives in one call.
        isPaginationEnabled = filter != RecipeToggleFilter.MACHINE
    }

    private fun abortPagination() {
        currentPage = 0
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
    }

    internal fun refreshRecipesUi(
        isNewData: Boolean = false
    ) {
        // Rows are rebuilt from recipes and the current filter, which picks up selection, drag
        // state and the loading row.
        _recipesUiState.value =
            ItemsViewState(isNewData = isNewData, items = makeAdapterList(recipes, filter))
    }

    /**
     * Builds the whole screen state from recipes, the machine state and the selection. With 3
     * recipes in the machine and 10 recipe slots, the amount text gets "3" and "10"; with no
     * recipes or no machine, both become "-".
     */
    fun refreshViewState() {
        val product: CoffeeMachine? = coffeeMachineManager.machineState.value
        val prevState = viewState.value

        // Counts recipes outside the machine, which is what shows under the divider.
        val outOfListRecipesCount = recipes.count { !it.isRecipeInMachine }
        val isFavoritesEmpty =
            recipes.isEmpty() && !isRetrievingRecipes && filter == RecipeToggleFilter.FAVOURITES
        val isMineEmpty =
            recipes.isEmpty() && !isRetrievingRecipes && filter == RecipeToggleFilter.MINE
        val isMultiselectVisible = isMultiSelectViewVisible()
        val amountInListValue: List<TextComb> = if (recipes.isEmpty() || product == null) {
            listOf(TextComb.Str("-"), TextComb.Str("-"))
        } else {
            listOf(
                TextComb.Str(recipes.count { it.isRecipeInMachine }.toString()),
                TextComb.Str(product.recipeSlots.toString())
            )
        }

        viewState.value = prevState.copy(
            outOfListRecipesCount = outOfListRecipesCount,
            amountInList = TextComb.ResId(R.string.my_recipes_amount_in_list, amountInListValue),
            isAmountInListVisible = filter == RecipeToggleFilter.MACHINE,
            isFavoritesEmptyVisible = isFavoritesEmpty,
            isEmptyViewVisible = isMineEmpty,
            isMultiselectViewVisible = isMultiselectVisible,
            multiselectCountText = TextComb.ResId(
                R.string.recipe_multi_select_count,
                listOf(TextComb.Str(selectedItemsIds.size.toString()))
            ),
            multiselectActionText = if (filter == RecipeToggleFilter.MACHINE) {
                TextComb.ResId(R.string.recipe_multi_select_remove)
            } else {
                TextComb.ResId(R.string.save_to_machine)
            }
        )
    }

    /**
     * The MACHINE filter gets the split layout; the other filters get a plain list.
     */
    private fun makeAdapterList(
        recipes: List<Recipe>,
        filter: RecipeToggleFilter
    ): List<RecentRecipeItem> {
        return when (filter) {
            RecipeToggleFilter.MACHINE -> {
                makeAdapterListMachine(recipes)
            }

            else -> {
                makeAdapterListDefault(recipes)
            }
        }
    }

    /**
     * Rows in order: an optional spacer, an optional alert, in-machine recipes, the divider, then
     * recipes outside the machine. An empty recipe list gives no rows, not even the divider.
     */
    private fun makeAdapterListMachine(recipes: List<Recipe>): List<RecentRecipeItem> {
        if (recipes.isEmpty()) return emptyList()
        val list = ArrayList<RecentRecipeItem>()
        val machineRecipesList = recipes.filter { it.isRecipeInMachine }.map { recipe ->
            mapRecipeToRecent(recipe)
        }
        val out = recipes.filter { !it.isRecipeInMachine }.map { recipe ->
            mapRecipeToRecent(recipe)
        }

        // -7: id of the spacer shown when no recipe is in the machine
        if (machineRecipesList.isEmpty()) list.add(RecentRecipeItem.Space(
            -7,
            getDp(40).toInt()
        ))

        // -4: id of the drag and drop notification
        if (myRecipesShouldShowDragAndDropNotificationUseCase.perform())
            list.add(
                RecentRecipeItem.Alert(
                    -4, TextComb.ResId(
                        R.string.my_recipes_drag_and_drop_notification
                    )
                )
            )

        list.addAll(machineRecipesList)
        // -2: id of the drag and drop area dividing visible and invisible recipes
        list.add(
            RecentRecipeItem.DragAndDropArea(
                -2, TextComb.ResId(
                    R.string.my_recipes_invisible_recipes_count, listOf(
                        TextComb.Str(out.size.toString())
                    )
                ), TextComb.ResId(R.string.my_recipes_drag_and_drop_area)
            )
        )
        list.addAll(out)
        return list
    }

    /**
     * Recipe rows, plus a trailing Loading row while the next page is being fetched.
     */
    private fun makeAdapterListDefault(recipes: List<Recipe>): List<RecentRecipeItem> {
        val list = ArrayList<RecentRecipeItem>()
        list.addAll(recipes.map { recipe -> mapRecipeToRecent(recipe) })
        // -1: id of the loading item
        if (isLoadMoreInProgress) list.add(RecentRecipeItem.Loading(-1))
        return list
    }

    /**
     * In the MACHINE filter, in-machine rows are white except the dragged one, and rows outside
     * the machine are grey. Other filters are always white. Only the dragged row is raised, by
     * 10dp.
     */
    private fun mapRecipeToRecent(recipe: Recipe): RecentRecipeItem {
        return recipe.toAdapterItem(
            recentTime = null,
            isNotificationIconVisible = recipe.syncedToMachine == false,
            isSelectedIconVisible = selectedItemsIds.contains(recipe.id),
            rightActionType = RecipeActionConfigurator.provideRightAction(
                recipe,
                RecipeActionConfigurator.ActivationType.MY_RECIPE
            ),
            bgColor = if (filter == RecipeToggleFilter.MACHINE) {
                if (recipe.isRecipeInMachine) {
                    if (recipe.id == dragItemId) R.color._White_Gray else R.color.white
                } else {
                    R.color._White_Gray
                }
            } else {
                R.color.white
            },
            elevation = if (recipe.id == dragItemId) getDp(10) else 0f,
            descriptionExtended = buildDescription(resources, recipe)
        )
    }

    private fun clearMultiselect() {
        selectedItemsIds.clear()
    }

    /**
     * Replaces the list with a copy in which only the matching recipe's assignedToMachineMemory
     * changes.
     */
    private fun setRecipeVisibilityStatus(
        recipeId: Int,
        recipes: List<Recipe>,
        isVisible: Boolean
    ) {
        this.recipes = recipes.map { if (it.id == recipeId) it.copy(assignedToMachineMemory = isVisible) else it }
    }

    private fun updateListOrder(adapterList: List<RecentRecipeItem>) {
        // Order saving runs in its own coroutine through UpdateListOrderAction, using the list as
        // dropped.
        viewModelScope.launch { UpdateListOrderAction(adapterList, this@MyRecipesNewViewModel)(this) }
    }

    private fun updateOutOfListCardVisibility(
        lastVisibleItemPosition: Int,
        adapterList: List<RecentRecipeItem>
    ) {
        // The card shows while the divider is at or below the last visible row. Without a divider
        // the index is -1, so the card stays hidden for any non-negative position.
        val dragAndDropAreaPosition =
            adapterList.indexOfFirst { it.id == -2 }
        viewState.value = viewState.value.copy(
            isOutOfListCardVisible = lastVisibleItemPosition <= dragAndDropAreaPosition &&
                    recipes.isNotEmpty()
        )
    }

    private fun handleRecipeClicked(item: RecentRecipeItem.Recipe) {
        viewModelScope.launch {
            // A failed user fetch is swallowed. For each user the flow emits, OpenBrew is sent
            // with that user's username, as long as the recipe is still loaded.
            userRepository.fetchUser(false).catch {
                // a failed user fetch leaves the recipe closed
            }.collectLatest { user ->
                getRecipeById(item.id)?.let { recipe ->
                    eventChannel.send(Events.OpenBrew(recipe, user.username))
                }
            }
        }
    }

    private fun handleNotificationClicked(item: RecentRecipeItem.Alert) {
        // Records the notification as shown, then rebuilds the rows, which asks the should-show
        // use case again.
        myRecipesDragAndDropNotificationShownUseCase.perform()
        refreshRecipesUi()
    }

    /**
     * On success, the selection is cleared and onCompleted reloads the list. A Fail result goes to
     * handleRecipeSaveToMachineFail. A thrown error is sent as a HandleError event. Loading is
     * turned off after each of these outcomes.
     */
    private fun removeRecipesFromMachineWithMultiselect(recipeIds: List<Int>) {
        viewModelScope.launch {
            setLoading(true)
            val removeResult = recipeMachineRemoveUseCase.perform(recipeIds, recipes)
            try {
                val machineSaveResult = removeResult.getOrThrow()
                if (machineSaveResult == RecipeSaveToMachineUseCaseResult.Success) {
                    clearMultiselect()
                    onCompleted(BottomMenuItemType.REMOVE_FROM_MACHINE)
                } else if (machineSaveResult is RecipeSaveToMachineUseCaseResult.Fail) {
                    handleRecipeSaveToMachineFail(machineSaveResult)
                }

            } catch (throwable: Throwable) {
                viewModelScope.launch {
                    eventChannel.send(Events.HandleError(throwable))
                }
            }
            setLoading(false)
        }
    }

    /**
     * Lookups search only the recipes loaded so far, so a recipe on a page not yet fetched gives
     * null.
     */
    override fun getRecipeById(recipeId: Int): Recipe? {
        return recipes.firstOrNull { it.id == recipeId }
    }

    /**
     * The local id is matched against createdDate.
     */
    override fun getRecipeByLocalId(localId: String): Recipe? {
        return recipes.firstOrNull { it.createdDate == localId }
    }

    override fun setRecipe(recipe: Recipe) {
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {
    }

    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        // The menu item type is ignored; the screen has a single loading flag.
        _loadingState.value = isLoading
    }

    /**
     * After a menu action, the code either reloads from page 0 or rebuilds the rows. Favourite
     * changes reload only in the FAVOURITES filter, where the recipe may enter or leave the list.
     */
    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        when (bottomMenuItemType) {
            BottomMenuItemType.REMOVE_FROM_MINE_RECIPES -> retrieveRecipes(abortPagination = true)
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES -> retrieveRecipes(abortPagination = true)
            BottomMenuItemType.ADD_TO_FAVOURITE -> {
                if (filter == RecipeToggleFilter.FAVOURITES) retrieveRecipes(abortPagination = true)
                else refreshRecipesUi()
            }

            BottomMenuItemType.REMOVE_FROM_FAVOURITE -> {
                if (filter == RecipeToggleFilter.FAVOURITES) retrieveRecipes(abortPagination = true)
                else refreshRecipesUi()
            }

            BottomMenuItemType.RENAME -> retrieveRecipes(abortPagination = true)

            BottomMenuItemType.SYNC -> refreshRecipesUi()

            BottomMenuItemType.SAVE_TO_MACHINE -> {
                clearMultiselect()
                refreshRecipesUi()
            }

            BottomMenuItemType.REMOVE_FROM_MACHINE -> retrieveRecipes(abortPagination = true)

            else -> Unit
        }
    }

    /**
     * Scrolls to the row just after the divider, clamped to the last row. With the divider at 3 in
     * 10 rows the target is 4; with the divider last, at 9, the target 10 is clamped to 9. With no
     * divider the target is 0 and nothing is sent.
     */
    private fun scrollDividerToCenter(adapterList: List<RecentRecipeItem>) {
        val dragAndDropAreaPosition =
            adapterList.indexOfFirst { it.id == -2 }
        var scrollToPosition = dragAndDropAreaPosition + 1
        if (scrollToPosition >= adapterList.size) scrollToPosition = adapterList.size - 1
        if (scrollToPosition <= 0) return

        viewModelScope.launch {
            eventChannel.send(Events.ScrollToPosition(scrollToPosition))
        }
    }

    private fun isRecipeVisibleInAdapterList(
        list: List<RecentRecipeItem>,
        position: Int
    ): Boolean {
        // Positions up to and including the divider's index count as visible; with the divider at
        // 4, positions 0 to 4 are visible.
        val dropAreaIndex =
            list.indexOfFirst { it.id == -2 }
        return position < dropAreaIndex + 1
    }

    private fun isMultiSelectViewVisible(): Boolean {
        return selectedItemsIds.isNotEmpty()
    }


    /**
     * Arguments are handled in order, and neither kind starts a load.
     */
    private fun handleArgs(args: MyRecipesNewFragmentArgs) {
        args.arguments.forEach { argument ->
            when (argument) {
                is MyRecipesArgument.SelectTab -> handleArgumentSelectTab(argument)
                is MyRecipesArgument.ScrollToInvisibleRecipes -> handleArgumentScrollToInvisibleRecipes()
            }
        }
    }

    private fun handleArgumentSelectTab(arg: MyRecipesArgument.SelectTab) {
        viewModelScope.launch {
            eventChannel.send(Events.SelectTab(arg.tabPosition))
        }
    }

    private fun handleArgumentScrollToInvisibleRecipes() {
        scrollToInvisibleRecipesAfterRecipesRetrieved = true
    }

    /**
     * One-shot events for the fragment, sent through eventChannel.
     */
    sealed class Events {
        data class HandleError(val throwable: Throwable) : Events()
        data class MachineEmptyViewSetVisible(val isVisible: Boolean) : Events()
        data class ShowToast(val text: TextComb) : Events()
        data class OpenBrew(val recipe: Recipe, val userId: String) : Events()
        data class ScrollToPosition(val position: Int) : Events()
        data class SelectTab(val position: Int) : Events()
    }

    /**
     * isNewData tells the fragment whether these items are a fresh data set or an update of the
     * current one.
     */
    data class ItemsViewState(
        val isNewData: Boolean = false,
        val items: List<RecentRecipeItem>
    )

    /**
     * Screen-level state. refreshViewState rewrites every field except isOutOfListCardVisible,
     * which only updateOutOfListCardVisibility changes.
     */
    data class ViewState(
        val outOfListRecipesCount: Int,
        val isOutOfListCardVisible: Boolean,
        val amountInList: TextComb,
        val isAmountInListVisible: Boolean,
        val isFavoritesEmptyVisible: Boolean,
        val isEmptyViewVisible: Boolean,
        val isMultiselectViewVisible: Boolean,
        val multiselectCountText: TextComb,
        val multiselectActionText: TextComb,
    )

}
