/*
 * Drives the search screen. Text and filter queries are debounced, sent to the roaster repository
 * one page at a time, and the collected recipes are turned into adapter rows and a summary view
 * state, both exposed as StateFlows. searchByText waits and then calls searchRecipes, which either
 * clears the results or starts loading the first page; handleRecipesScrolled appends later pages
 * through the same internal loader. The page, progress and end-of-list fields are shared by these
 * paths and are reset whenever a fresh search starts. One-off UI actions go out through a buffered
 * channel, while recipe menu actions reuse MenuActionsViewModel and its menuChannel.
 */
package co.mirafen.morning.ui.search

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.data.repository.RoasterRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.filter.FilterListGetUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.DefaultFilters
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.RecipeEvent
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.buildAddToCartUrl
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

private const val LOADING_ITEM_ID = -1

@HiltViewModel
class SearchViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val roasterRepository: RoasterRepository,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    private val filterListGetUseCase: FilterListGetUseCase,
    userRepository: UserRepository,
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

    companion object {
        /**
         * Debounce window in milliseconds. Each searchByText call restarts it, so only a query
         * left unchanged for 500 ms reaches searchRecipes.
         */
        private const val SEARCH_DELAY = 500L
    }

    /**
     * isNewData is true when items replace the previous result set (a cleared query or a fresh
     * search). It is false when they extend or re-render the current set, such as a page append or
     * a completed menu action.
     */
    data class ItemsViewState(
        val isNewData: Boolean = false,
        val items: List<RecentRecipeItem>,
    )

    data class ViewState(
        val dataState: DataState,
        val recipeCount: Int,
        val isNoSearchResultsVisible: Boolean,
    )

    /**
     * EMPTY_STATE means there is no text and no selected filter. DATA_EXIST and NO_DATA apply only
     * when text or a selected filter is present, and depend on whether recipes is empty.
     */
    enum class DataState {
        EMPTY_STATE, DATA_EXIST, NO_DATA
    }

    /**
     * searchJob is cancelled by every searchByText call. loadJob is cancelled only when a fresh
     * first-page search starts; page appends are kept apart by isLoadMoreInProgress instead.
     */
    private var searchJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Zero-based page index passed straight to the repository. abortPagination resets it to 0, and
     * it is incremented before each append.
     */
    private var currentPage = 0
    private var isLoadMoreInProgress = false
    /**
     * Set when a page comes back with fewer than 20 recipes or a request fails. From then on
     * handleRecipesScrolled asks for nothing more until the next fresh search.
     */
    private var isLoadMoreEnd = false
    /**
     * searchText and searchedFilters remember the last query, so page appends and refreshViewState
     * use the same criteria.
     */
    private var searchText: String? = null
    private var searchedFilters: List<Filter>? = null
    /**
     * Holds every page loaded for the current query. getRecipeById searches this list.
     */
    override var recipes: List<Recipe> = emptyList()

    private val _recipesUiState =
        MutableStateFlow(ItemsViewState(items = emptyList(), isNewData = true))
    val recipesUiState = _recipesUiState.asStateFlow()

    // View state
    private val viewState = MutableStateFlow(
        ViewState(DataState.EMPTY_STATE, 0, false)
    )
    val viewStateFlow = viewState.asStateFlow()

    /**
     * Filters from filterListGetUseCase come first, followed by the defaults built from app
     * resources. The list is computed once at construction, later replaced by updateFilters and
     * edited in place by the clear methods.
     */
    var filterList = filterListGetUseCase.perform() + DefaultFilters.addDefaults(appContext.resources)

    sealed class Events {
        data class OpenBottomMenu(val data: BottomMenuData, val recipeId: Int) : Events()
        data class ShowToast(val text: TextComb) : Events()
        object ShowMachineListIsFullDialog : Events()
        data class PostRecipeEvent(val recipeEvent: RecipeEvent) : Events()
        data class OpenBrowser(val url: String) : Events()
        data class HandleError(val throwable: Throwable) : Events()
        data class OpenBottomFilterMenu(val filterList: List<Filter>) : Events()
        data class UpdateActiveFilters(val filterList: List<Filter>) : Events()
    }

    /**
     * Buffered, so a send does not suspend while no collector is active, up to the default buffer
     * size. receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Read on every request in searchRecipesInternal, so a change takes effect with the next load.
     */
    var isRecipeSearch = true

    /**
     * Typing "l", "la", "lat" within 500 ms cancels the first two jobs, so only "lat" is searched.
     */
    fun searchByText(searchText: String? = null, filterList: List<Filter>? = null){
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(SEARCH_DELAY)
            searchRecipes(searchText, filterList)
        }
    }

    /**
     * The query is stored before any early return so refreshViewState can read it. When both text
     * and filters are null or empty, the results are cleared at once without a repository call.
     */
    fun searchRecipes(searchText: String? = null, filterList: List<Filter>? = null) {
        this.searchText = searchText
        searchedFilters = filterList
        if (searchText.isNullOrEmpty() && filterList.isNullOrEmpty()) {
            recipes = emptyList()
            refreshRecipesUi(true)
            refreshViewState()
            return
        }
        // A non-empty query always starts over from page 0 and marks the result as new data.
        searchRecipesInternal(this.searchText, searchedFilters, true, true)
    }

    private fun searchRecipesInternal(
        searchText: String?,
        filterList: List<Filter>?,
        abortPagination: Boolean,
        isNewData: Boolean = false
    ) {
        // A fresh search first cancels the previous load, so that load's result cannot land in the
        // new list, and then resets the paging counters.
        if (abortPagination) {
            loadJob?.cancel()
            abortPagination()
        }
        loadJob = viewModelScope.launch {
            // Recipe search passes no restriction (null); the other mode asks for arabicas only.
            val isArabicasOnly = if (isRecipeSearch) null else true
            val result = roasterRepository.search(
                searchText,
                filterList,
                currentPage,
                isArabicasOnly
            )
            try {
                val data = result.getOrThrow()
                // A fresh search replaces the list and an append concatenates to it, e.g. 40
                // recipes plus a page of 20 gives 60.
                recipes = if (abortPagination) {
                    data
                } else {
                    recipes + data
                }
                // A page shorter than 20 is treated as the last one. 20 is the same page size that
                // handleRecipesScrolled assumes.
                if (data.size < 20) {
                    isLoadMoreEnd = true
                }
            } catch (e: Throwable) {
                // Cancellation leaves the results and the end flag untouched. Any other failure
                // ends pagination and, for a fresh search, also empties the list.
                if (e !is CancellationException) {
                    if (abortPagination) {
                        recipes = emptyList()
                    }
                    isLoadMoreEnd = true
                }
            } finally {
                // Runs for every outcome of the try block. The loading row is dropped and both
                // flows are republished even after an error.
                isLoadMoreInProgress = false
                refreshRecipesUi(isNewData)
                refreshViewState()
            }
        }
    }

    private fun abortPagination() {
        currentPage = 0
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
    }

    /**
     * Rebuilds the whole adapter list from recipes on every call. The default of false marks the
     * result as an update of the current list.
     */
    private fun refreshRecipesUi(isNewData: Boolean = false) {
        _recipesUiState.value = ItemsViewState(
            isNewData = isNewData,
            makeAdapterList(recipes)
        )
    }

    private fun makeAdapterList(recipes: List<Recipe>): List<RecentRecipeItem> {
        val adapterList = mutableListOf<RecentRecipeItem>()
        adapterList.addAll(recipes.map { mapRecipeToRecent(it) })
        // While a page append is pending, a Loading row with id -1 follows the recipes. It
        // disappears on the first rebuild after isLoadMoreInProgress is cleared.
        if (isLoadMoreInProgress) {
            adapterList.add(RecentRecipeItem.Loading(-1))
        }
        return adapterList
    }

    private fun mapRecipeToRecent(recipe: Recipe) = recipe.toAdapterItem(
        null,
        isNotificationIconVisible = recipe.syncedToMachine == false,
        isSelectedIconVisible = false,
        rightActionType =
            RecipeActionConfigurator
                .provideRightAction(recipe, RecipeActionConfigurator.ActivationType.ROASTER_DETAILS),
        elevation = 0f,
        descriptionExtended = buildDescription(resources, recipe),
    )

    /**
     * Loads the next page when the user nears the end. With 40 recipes, position 38 or 39 requests
     * page index 2. With 45 recipes nothing is requested, because 45 is not a multiple of 20.
     */
    fun handleRecipesScrolled(lastVisibleItemPosition: Int) {
        if (recipes.isEmpty()) return
        val itemsPerPage = 20

        if (lastVisibleItemPosition >= 0 &&
            lastVisibleItemPosition >= recipes.size - 2 &&
            recipes.size % itemsPerPage == 0
        ) {
            if (isLoadMoreEnd) return
            if (isLoadMoreInProgress) return
            // The flag is set and the UI refreshed before the request, so the Loading row appears
            // at once and repeated scroll callbacks return early.
            isLoadMoreInProgress = true
            refreshRecipesUi()
            currentPage += 1
            searchRecipesInternal(searchText, searchedFilters, false)
        }
    }

    private fun refreshViewState() {
        // Text takes precedence: with text, the state depends only on whether recipes is empty.
        // Without text, a selected filter is checked the same way; otherwise the state is
        // EMPTY_STATE. Example: no text, no selected filter and 0 recipes gives EMPTY_STATE while
        // isNoSearchResultsVisible is still true.
        val dataState: DataState =
            if (!searchText.isNullOrEmpty()) {
                if (recipes.isNotEmpty()) {
                    DataState.DATA_EXIST
                } else {
                    DataState.NO_DATA
                }
            } else {
                val isFilterSelected = searchedFilters?.any { it.isSelected } ?: false
                if (isFilterSelected) {
                    if (recipes.isNotEmpty()) {
                        DataState.DATA_EXIST
                    } else {
                        DataState.NO_DATA
                    }
                } else {
                    DataState.EMPTY_STATE
                }
            }
        viewState.value = viewState.value.copy(
            dataState = dataState,
            recipeCount = recipes.size,
            isNoSearchResultsVisible = recipes.isEmpty()
        )
    }

    fun clickFilter() {
        viewModelScope.launch {
            // The event carries the filterList reference itself, so it holds the same Filter
            // objects that clearFilter and clearFilters edit.
            eventChannel.send(Events.OpenBottomFilterMenu(filterList))
        }
    }

    /**
     * Replaces the list without notifying the UI or starting a search.
     */
    fun updateFilters(filters: List<Filter>) {
        filterList = filters
    }

    fun clearFilter(id: Int) {
        viewModelScope.launch {
            // Deselects in place without starting a new search. The UI receives the updated list
            // and decides what to do next.
            filterList.forEach { if (it.id == id) it.isSelected = false }
            eventChannel.send(Events.UpdateActiveFilters(filterList))
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            filterList.forEach { it.isSelected = false }
            eventChannel.send(Events.UpdateActiveFilters(filterList))
        }
    }

    /**
     * Only recipe rows open the menu, through the base class's handleRecipeMoreClicked. Loading
     * rows and other item types are ignored.
     */
    fun itemMoreClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> handleRecipeMoreClicked(item)
            is RecentRecipeItem.Loading -> {}
            else -> {}
        }
    }

    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                // ADD_TO_CARD opens a cart URL built from the row's product store. SYNC_ACTION
                // asks for confirmation, and only when the recipe is still among the loaded
                // results. Other right-action types do nothing.
                if (item.rightActionType == RecipeActionConfigurator.RightActionType.ADD_TO_CARD) {
                    viewModelScope.launch {
                        val addToCartUrl = buildAddToCartUrl(item.productStore)
                        menuChannel.send(MenuActionsViewModel.Events.OpenBrowser(addToCartUrl))
                    }
                } else if (item.rightActionType == RecipeActionConfigurator.RightActionType.SYNC_ACTION) {
                    viewModelScope.launch {
                        val recipe = getRecipeById(item.id)
                        if (recipe == null) {
                            return@launch
                        }
                        menuChannel.send(MenuActionsViewModel.Events.ShowSyncApproveDialog(item.id))
                    }
                }
            }
            is RecentRecipeItem.Loading -> {}
            else -> {}
        }
    }

    /**
     * Linear scan of the loaded pages. Returns null for an id that is not among them.
     */
    override fun getRecipeById(recipeId: Int): Recipe? {
        for (recipe in recipes) {
            if (recipe.id == recipeId) {
                return recipe
            }
        }
        return null
    }

    override fun getRecipeByLocalId(localId: String): Recipe {
        TODO("Not yet implemented")
    }

    override fun setRecipe(recipe: Recipe) {
    }

    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        // The menu item type is ignored; every action toggles the same single loading flag.
        _loadingState.value = isLoading
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {

    }

    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        // Each listed action only re-renders the rows from recipes, so icon changes appear without
        // a new search. Other types leave the list as it is.
        when (bottomMenuItemType) {
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES -> refreshRecipesUi()
            BottomMenuItemType.ADD_TO_FAVOURITE -> refreshRecipesUi()
            BottomMenuItemType.REMOVE_FROM_FAVOURITE -> refreshRecipesUi()
            BottomMenuItemType.SAVE_TO_MACHINE -> refreshRecipesUi()
            BottomMenuItemType.SYNC -> refreshRecipesUi()
            else -> {}
        }
    }

    fun recipeSyncApproveDialogNegativeClicked() {
    }

    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        // Starts the sync in the base class once the user approves the dialog raised by
        // rightAdditionalIconClicked.
        handleRecipeSync(recipeId)
    }
}
