/*
 * Loads and pages recently brewed recipes from either the user or the machine source, chosen by
 * the toggle filter, and turns them into adapter rows with a statistics header, per-day date
 * headers and a loading footer. Each page holds 20 items, and the date in currentDate is the
 * cursor for the next page. A first-page load resets paging and bumps recipesRequestId, so late
 * results from older requests are dropped. The rows go out through recipesUiState, the empty and
 * machine-failure flags through viewStateFlow, and one-shot events through eventsFlow. The
 * inherited menu actions call back into recipes, getRecipeById, onCompleted and setLoading to read
 * and refresh this list.
 */
package co.mirafen.morning.ui.home.recipe.recent

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromMachineUseCase
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromUserUseCase
import co.mirafen.morning.data.usecase.recipe.recent.GetUserStatisticUseCase
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.RecipeType
import co.mirafen.morning.model.StatisticsResponse
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.RecipeEvent
import co.mirafen.morning.ui.home.recipe.RecipeToggleFilter
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesArgument
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragmentArgs
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.ui.util.DateUtil
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.buildAddToCartUrl
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Ids for the rows that are not recipes: the loading footer, the date headers and the statistics
 * header. refreshRecipesUi writes the same values as literals.
 */
private const val LOADING_ITEM_ID = -1

private const val TIME_ITEM_ID = -2

private const val STATISTICS_ITEM_ID = -3

class RecentViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val userRepository: UserRepository,
    private val getRecentRecipeListFromUserUseCase: GetRecentRecipeListFromUserUseCase,
    private val getRecentRecipeListFromMachineUseCase: GetRecentRecipeListFromMachineUseCase,
    private val getUserStatisticUseCase: GetUserStatisticUseCase,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase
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
     * Every loaded recent entry, in page order. It is the single source for the adapter rows, the
     * paging threshold and the recipe lookups used by menu actions.
     */
    private var recipesType: List<RecipeType> = emptyList()
    /**
     * Date cursor passed to the use cases. Null means the first page, which refreshRecipes fills
     * from DateUtil.buildDateForRequest; when more is loaded, it holds the date of the last loaded
     * entry.
     */
    private var currentDate: String? = null
    /**
     * True from the moment the next page is requested until its result is handled. It blocks
     * duplicate page requests and adds the loading footer row.
     */
    private var isLoadMoreInProgress = false
    /**
     * Set once a page returns fewer than 20 items or fails, which stops further scroll-triggered
     * loads until abortPagination clears it.
     */
    private var isLoadMoreEnd = false
    /**
     * Null until retrieveStatistics succeeds; until then, the statistics header is built with null
     * daily, weekly and monthly values.
     */
    private var statisticsResponse: StatisticsResponse? = null

    private val res = appContext.resources
    /**
     * The Boolean is the isNewDate flag passed from refreshRecipesUi. It starts as true with no
     * rows.
     */
    private val _recipesUiState = MutableStateFlow(MyRecipesNewViewModel.ItemsViewState(true, emptyList()))
    val recipesUiState = _recipesUiState.asStateFlow()
    private var filter: RecipeToggleFilter = RecipeToggleFilter.MINE

    /**
     * The buffered channel lets sends from launched coroutines usually complete without waiting.
     * receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow: Flow<Events> = eventChannel.receiveAsFlow()

    private val _loadingState = MutableStateFlow(true)
    val loadingState = _loadingState.asStateFlow()

    private val _profileState = MutableStateFlow<UiState<User>>(UiState.NotLoading)
    val profileState = _profileState.asStateFlow()

    var user: User? = null
    private val _viewState = MutableStateFlow(ViewState(RecipeToggleFilter.MINE, false, false, false))
    val viewStateFlow = _viewState.asStateFlow()

    /**
     * Last toggle position passed to filterChanged; switchButtonPos exposes it so the toggle can
     * be restored.
     */
    private var posSwitchButton = 0

    // Increased on every first-page load so that results of earlier requests are discarded.
    private var recipesRequestId = 0


    /**
     * Fetches the user into the user field, ignoring any error. A list and statistics reload only
     * happens when shouldReloadList is true; otherwise the current rows are kept.
     */
    fun viewCreated(shouldReloadList: Boolean) {
        viewModelScope.launch {
            userRepository.fetchUser(false)
                .onStart { }
                .flowOn(Dispatchers.IO)
                .catch { throwable -> }
                .collect { user = it }
        }

        if (shouldReloadList) {
            setLoading(true)
            retrieveRecipes(true, isNewData = true)
            retrieveStatistics()
        }
    }

    /**
     * Position 0 selects MINE and any other position selects MACHINE. Either way, paging restarts
     * from the first page of the new source.
     */
    fun filterChanged(position: Int) {
        posSwitchButton = position
        filter = if (position == 0) RecipeToggleFilter.MINE else RecipeToggleFilter.MACHINE
        _viewState.value = _viewState.value.copy(
            filter = filter
        )
        setLoading(true)
        retrieveRecipes(true, isNewData = true)
    }

    /**
     * A different machine can change both the list and the statistics, so both are reloaded from
     * scratch.
     */
    fun onMachineChanged() {
        setLoading(true)
        retrieveRecipes(true, isNewData = true)
        retrieveStatistics()
    }

    /**
     * Requests the next page once the last visible position reaches two below recipesType.size.
     * For example, with 20 loaded entries, positions 18 and up trigger it, as long as paging has
     * not ended and no load is running.
     */
    fun handleRecipesScrolled(lastVisibleItemPosition: Int) {
        if (
            lastVisibleItemPosition < 0 || lastVisibleItemPosition < recipesType.size - 2
        ) {
            return
        }
        if (isLoadMoreEnd) {
            return
        }
        if (isLoadMoreInProgress) {
            return
        }
        // The flag is set before refreshRecipesUi so that the rebuilt rows already end with the
        // loading footer.
        isLoadMoreInProgress = true
        refreshRecipesUi()
        val lastProduct = recipesType.lastOrNull()
        // Continues from the date of the oldest loaded entry. Null if nothing is loaded, in which
        // case the request falls back to the current date.
        currentDate = lastProduct?.date
        retrieveRecipes(false)
    }

    fun itemMoreClicked(item: RecentRecipeItem) {
        if (item is RecentRecipeItem.Recipe) {
            handleRecipeMoreClicked(item)
        }
    }

    fun machineListIsFullDialogPositiveClicked() {

    }

    /**
     * Sends the user to My Recipes on tab 1, scrolled to the recipes that are not visible.
     */
    fun machineListIsFullDialogNegativeClicked() {
        viewModelScope.launch {
            eventChannel.send(
                Events.PostRecipeEvent(
                    RecipeEvent.GoToMyRecipesEvent(
                        MyRecipesNewFragmentArgs(listOf(MyRecipesArgument.ScrollToInvisibleRecipes, MyRecipesArgument.SelectTab(1)))
                    )
                )
            )
        }
    }

    /**
     * ADD_TO_CARD opens a cart link built from productStore. SYNC_ACTION shows the approval dialog
     * only if the recipe id is still in the loaded list.
     */
    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        if (item is RecentRecipeItem.Recipe) {
            if (item.rightActionType == RecipeActionConfigurator.RightActionType.ADD_TO_CARD) {
                viewModelScope.launch {
                    menuChannel.send(MenuActionsViewModel.Events.OpenBrowser(buildAddToCartUrl(item.productStore)))
                }
            } else if (item.rightActionType == RecipeActionConfigurator.RightActionType.SYNC_ACTION) {
                viewModelScope.launch {
                    getRecipeById(item.id)?.let {
                        menuChannel.send(MenuActionsViewModel.Events.ShowSyncApproveDialog(item.id))
                    }
                };
            }
        }
    }

    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        handleRecipeSync(recipeId)
    }

    fun recipeSyncApproveDialogNegativeClicked() {}

    /**
     * The getter flattens the loaded entries. The setter only swaps in recipes whose ids are
     * already loaded, with the last match in list winning. Order and size stay the same, and ids
     * not in recipesType are ignored.
     */
    override var recipes: List<Recipe>
        get() = recipesType.map { it.recipe }
        set(list) {
            recipesType.forEach { recipeType ->
                val foundRecipe = list.findLast { it.id == recipeType.recipe.id }
                if (foundRecipe != null) {
                    recipeType.recipe = foundRecipe
                }
            }
        }

    /**
     * The local id is matched against each recipe's createdDate, and the first match is returned.
     */
    override fun getRecipeByLocalId(localId: String): Recipe? = recipesType.map { it.recipe }
        .find { it.createdDate == localId }

    override fun getRecipeById(recipeId: Int): Recipe? = recipesType.map { it.recipe }
        .find { it.id == recipeId }

    override fun setRecipe(recipe: Recipe) { }

    /**
     * Actions that can change which recipes appear, or how they look on the server, reload the
     * first page; isNewData stays false. SAVE_TO_MACHINE only rebuilds the rows from the recipes
     * already held.
     */
    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        when (bottomMenuItemType) {
            BottomMenuItemType.ADD_TO_FAVOURITE,
            BottomMenuItemType.REMOVE_FROM_FAVOURITE,
            BottomMenuItemType.SYNC,
            BottomMenuItemType.REMOVE_FROM_MINE_RECIPES,
            BottomMenuItemType.REMOVE_FROM_MACHINE,
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES,
            BottomMenuItemType.RENAME -> retrieveRecipes(true)
            BottomMenuItemType.SAVE_TO_MACHINE -> refreshRecipesUi()
            else -> { }
        }
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) { }

    /**
     * There is one shared loading flag, so the action type is not used.
     */
    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        _loadingState.value = isLoading
    }

    /**
     * Loads one page of 20 from the source picked by filter. With abortPagination, paging is reset
     * and the request id is bumped, and the page replaces the list; without it, the page is
     * appended. For example, a result of 7 items marks the end, while a result of 20 leaves paging
     * open. Every path clears the in-progress flag, turns loading off and rebuilds the rows.
     */
    private fun retrieveRecipes(abortPagination: Boolean, isNewData: Boolean = false) {
        if (abortPagination) {
            abortPagination()
            // This id is captured below and compared again after the suspend point to detect a
            // newer first-page load.
            recipesRequestId++
        }
        val requestId = recipesRequestId
        viewModelScope.launch {
            if (currentDate == null) {
                currentDate = DateUtil.buildDateForRequest()
            }
            // Clears any earlier machine failure so that a new attempt starts from a visible empty
            // or list state.
            _viewState.value = _viewState.value.copy(
                isMachineFailed = false
            )
            val result = when (filter) {
                RecipeToggleFilter.MACHINE -> getRecentRecipeListFromMachineUseCase.perform(20, currentDate!!)
                else -> getRecentRecipeListFromUserUseCase.perform(20, currentDate!!)
            }
            // A newer first-page load has started since this request, so its result is dropped.
            if (requestId != recipesRequestId) return@launch
            runCatching {
                val recipes = result.getOrThrow()
                recipesType = if (abortPagination) recipes else recipesType.toMutableList().also { it.addAll(recipes) }
                if (recipes.size < 20) {
                    isLoadMoreEnd = true
                }
            }.onFailure {
                // A failed first page leaves an empty list, while a failed later page keeps what
                // was loaded. Both end paging.
                if (abortPagination) recipesType = emptyList()
                isLoadMoreEnd = true
                handleRetrieveError(it, abortPagination)
            }
            isLoadMoreInProgress = false
            setLoading(false)
            refreshRecipesUi(isNewData)
        }
    }

    /**
     * Fetches consumption statistics and rebuilds the rows when they arrive, which can happen
     * before or after the list.
     */
    private fun retrieveStatistics() {
        viewModelScope.launch {
            val result = getUserStatisticUseCase.perform()
            // Statistics are optional; a failed request leaves the list without them
            runCatching {
                val statisticsResponse = result.getOrThrow()
                this@RecentViewModel.statisticsResponse = statisticsResponse
                refreshRecipesUi()
            }
        }
    }

    /**
     * Returns paging to its start: no cursor, no load in progress, and more pages allowed.
     */
    private fun abortPagination() {
        currentDate = null
        isLoadMoreInProgress = false
        isLoadMoreEnd = false
    }

    /**
     * Errors on later pages always become HandleError. A first-page ResourceException with status
     * 400 under the MACHINE filter switches to the machine-failure state, and every other
     * first-page error becomes HandleError.
     */
    private fun handleRetrieveError(throwable: Throwable, abortPagination: Boolean) {
        viewModelScope.launch {
            if (!abortPagination) {
                eventChannel.send(Events.HandleError(throwable))
                return@launch
            }
            if (filter == RecipeToggleFilter.MACHINE && (throwable is ResourceException) && throwable.statusCode == 400) {
                _viewState.value = _viewState.value.copy(
                    isMachineFailed = true
                )
            } else {
                eventChannel.send(Events.HandleError(throwable))
            }
        }
    }

    /**
     * Rebuilds every adapter row from recipesType. Under MINE with a non-empty list, it first adds
     * the statistics header. Then it groups entries by day string in first-seen order, giving each
     * day a header followed by its recipes, and ends with a loading footer while a page loads. For
     * example, dates A, A, B give Statistics, Text(A), r1, r2, Text(B), r3.
     */
    private fun refreshRecipesUi(isNewDate: Boolean = false) {
        val items = mutableListOf<RecentRecipeItem>()
        if (filter == RecipeToggleFilter.MINE && recipesType.isNotEmpty()) {
            val statistics = statisticsResponse?.consumption
            items.add(
                RecentRecipeItem.Statistics(
                    -3,
                    statistics?.daily,
                    statistics?.weekly,
                    statistics?.monthly
                )
            )
        }
        items.addAll(
            recipesType.groupBy {
                DateUtil.extractDateString(it.date)
            }.flatMap {
                mutableListOf<RecentRecipeItem>().apply {
                    val text = TextComb.Str(DateUtil.buildRecentCalendarDate(res, it.key))
                    add(RecentRecipeItem.Text(-2, text, R.color.def_pointer_color))
                    addAll(
                        it.value.map { recipeType ->
                            mapRecipeToRecent(recipeType.recipe, recipeType.date)
                        }
                    )
                }
            }
        )

        if (isLoadMoreInProgress) {
            items.add(RecentRecipeItem.Loading(-1))
        }

        // The no-recent view stays hidden while the machine failure is shown, so at most one of
        // the two empty views is visible.
        val isNoRecent = recipesType.isEmpty() && !_viewState.value.isMachineFailed

        _viewState.value = _viewState.value.copy(
            isNoMachineVisible = _viewState.value.isMachineFailed,
            isNoRecentVisible = isNoRecent
        )

        _recipesUiState.value = MyRecipesNewViewModel.ItemsViewState(isNewDate, items)
    }

    /**
     * Builds one recipe row with a time taken from the entry date. The recipe is flagged only when
     * syncedToMachine is exactly false, so a null value does not flag it. The right action comes
     * from the RECENT configuration.
     */
    private fun mapRecipeToRecent(recipe: Recipe, stringDate: String): RecentRecipeItem =
        recipe.toAdapterItem(
            DateUtil.buildRecentItemTime(stringDate),
            recipe.syncedToMachine == false,
            false,
            RecipeActionConfigurator.provideRightAction(
                recipe, RecipeActionConfigurator.ActivationType.RECENT
            ),
            descriptionExtended = buildDescription(resources, recipe),
        )

    /**
     * One-shot events read through eventsFlow.
     */
    sealed class Events {
        data class ShowToast(val text: TextComb): Events()
        data class PostRecipeEvent(val recipeEvent: RecipeEvent): Events()
        data class HandleError(val throwable: Throwable): Events()
    }

    /**
     * isMachineFailed records the load failure, and isNoMachineVisible is the copy the fragment
     * shows, set in refreshRecipesUi.
     */
    data class ViewState(
        val filter: RecipeToggleFilter,
        val isMachineFailed: Boolean,
        val isNoMachineVisible: Boolean,
        val isNoRecentVisible: Boolean
    )

    val switchButtonPos: Int get() = posSwitchButton
}
