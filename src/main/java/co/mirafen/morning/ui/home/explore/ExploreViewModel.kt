/*
 * Drives an explore screen of coffee roasters and their recipes: it loads a featured roaster list,
 * paged partner and non-partner roaster lists narrowed by the selected country filters, and the
 * recipes of one chosen roaster in pages of 20. Roaster data reaches the view through state flows.
 * Recipe pages are gathered in roasterRecipes and turned into adapter items by
 * refreshRoasterRecipes, which also rebuilds the multiselect bar from selectedItemsIds. Recipe
 * loading needs roasterSelected to be called first, because scrolling and machine changes reload
 * only the remembered roaster. One-off navigation events go through eventChannel, and recipe menu
 * events go through the inherited menuChannel.
 */
package co.mirafen.morning.ui.home.explore

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.RoasterRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.filter.FilterListGetUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromRoasterUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.Filter
import co.mirafen.morning.model.FilterType
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.RecipeEvent
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesArgument
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragmentArgs
import co.mirafen.morning.ui.home.recipe.toAdapterItem
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.ui.util.buildDescription
import co.mirafen.morning.util.buildAddToCartUrl
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Passes the recipe action use cases to MenuActionsViewModel and overrides its recipe lookups,
 * recipes property and callbacks with the roaster recipes loaded here.
 */
class ExploreViewModel @Inject constructor(
    @ApplicationContext appContext: Context,
    private val roasterRepository: RoasterRepository,
    private val recipeListGetFromRoasterUseCase: RecipeListGetFromRoasterUseCase,
    private val recipeMachineAddUseCase: RecipeMachineAddUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    private val filterListGetUseCase: FilterListGetUseCase,
    private val userRepository: UserRepository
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
     * With a buffered channel, send suspends only when the buffer is full, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<Events>(Channel.BUFFERED)
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * Replaced as a whole by fetchFeaturedRoasters; getRecipesCount reads it.
     */
    private val _featuredRoastersUiState: MutableStateFlow<List<Roaster>> =
        MutableStateFlow(emptyList())
    val featuredRoastersUiState = _featuredRoastersUiState.asStateFlow()

    /**
     * The partner and non-partner fetches both write here, so the latest PagingData from either
     * one is what the view sees.
     */
    private val _roasterPartnerNonePartnerState: MutableStateFlow<PagingData<Roaster>> =
        MutableStateFlow(PagingData.empty())
    val roasterPartnerNonePartnerState = _roasterPartnerNonePartnerState.asStateFlow()

    private val _roasterRecipesState: MutableStateFlow<List<RecentRecipeItem>> =
        MutableStateFlow(emptyList())
    val roasterRecipesState = _roasterRecipesState.asStateFlow()

    /**
     * Starts hidden with an empty count text; refreshRoasterRecipes replaces the visibility and
     * count and keeps the action text.
     */
    private val multiselectViewState = MutableStateFlow(
        MultiselectViewState(
            false,
            TextComb.Str(""),
            TextComb.ResId(R.string.save_to_machine)
        )
    )
    val multiselectViewStateFlow = multiselectViewState.asStateFlow()

    /**
     * Null means no roaster is chosen, and retrieveRoasterRecipes then returns without loading.
     */
    private var selectedRoasterId: Int? = null

    /**
     * Holds every page loaded so far for the selected roaster, in load order.
     */
    private var roasterRecipes: List<Recipe> = emptyList()

    /**
     * Page index sent to the use case: 0 for a fresh load, raised by one before each load-more.
     */
    private var currentPage: Int = 0
    private var isLoadMoreInProgress: Boolean = false
    private var isLoadMoreEnd: Boolean = false
    /**
     * Kept so that choosing another roaster can cancel a load still in flight.
     */
    private var roasterRecipesJob: Job? = null

    private val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Only COUNTRY filters from the use case, until handleFilters replaces it with the list the
     * filter menu returns.
     */
    private var filterList: List<Filter>

    /**
     * Ids of recipes toggled through their avatars; a non-empty list makes the multiselect bar
     * visible.
     */
    var selectedItemsIds = arrayListOf<Int>()

    init {
       filterList = filterListGetUseCase.perform().filter { it.type == FilterType.COUNTRY }
    }

    /**
     * Reloads filterList from the use case first, replacing any list set by handleFilters. Loading
     * is switched on at start and off at completion, whether the flow succeeds or fails.
     */
    fun fetchFeaturedRoasters() {
        filterList = filterListGetUseCase.perform().filter { it.type == FilterType.COUNTRY }
        viewModelScope.launch {
            roasterRepository.fetchFeaturedRoasters()
                .onStart { setLoading(true) }
                .onCompletion { setLoading(false) }
                .catch {
                    // After a failure the featured list becomes empty instead of keeping older
                    // data.
                    emit(emptyList())
                }
                .collectLatest {
                    _featuredRoastersUiState.value = it
                }
        }
    }

    /**
     * Sends the ids of the selected filters and caches the paging flow in viewModelScope. Loading
     * is turned off when the first PagingData arrives, not when the flow ends.
     */
    fun fetchPartnerRoasters() {
        viewModelScope
            .launch {
                roasterRepository.fetchPartnerRoasters(getSelectedFilters())
                    .cachedIn(viewModelScope)
                    .onStart {
                        setLoading(true)
                    }
                    .collect {
                        setLoading(false)
                        _roasterPartnerNonePartnerState.value = it
                    }
            }
    }

    /**
     * Works like fetchPartnerRoasters and writes to the same state.
     */
    fun fetchNonPartnerRoasters() {
        viewModelScope
            .launch {
                roasterRepository.fetchNonPartnerRoasters(getSelectedFilters())
                    .cachedIn(viewModelScope)
                    .onStart {
                        setLoading(true)
                    }
                    .collect {
                        setLoading(false)
                        _roasterPartnerNonePartnerState.value = it
                    }
            }
    }

    fun roasterSelected(roasterId: Int?) {
        selectedRoasterId = roasterId
        retrieveRoasterRecipes(roasterId, true)
    }

    /**
     * Gives null when the roaster is not in the featured list. If an id occurs more than once,
     * findLast takes the last match.
     */
    fun getRecipesCount(roasterId: Int): Int? {
        return featuredRoastersUiState.value.findLast { it.id == roasterId }?.recipeCount
    }

    /**
     * Loads the next page only near the end of a list whose pages have all been full. With 20
     * recipes, position 18 passes (18 < 18 is false) and 17 stops. A size of 35 stops at the
     * modulo test, since 35 % 20 = 15.
     */
    fun handleRoasterRecipesScrolled(lastVisibleItemPosition: Int) {
        if (roasterRecipes.isEmpty()) return
        if (lastVisibleItemPosition < 0 || lastVisibleItemPosition < roasterRecipes.size - 2)
            return
        if (roasterRecipes.size % 20 != 0) return
        if (isLoadMoreEnd) return
        if (isLoadMoreInProgress) return
        isLoadMoreInProgress = true

        // Rebuilds the list while isLoadMoreInProgress is true, so the Loading row shows before
        // the request starts.
        refreshRoasterRecipes()
        currentPage++
        retrieveRoasterRecipes(selectedRoasterId, false)
    }

    /**
     * Toggles the id: if present, it is removed, otherwise it is added. Non-recipe items are
     * ignored.
     */
    fun itemAvatarClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                selectedItemsIds.find { recipeId ->
                    recipeId == item.id
                }?.let {
                    selectedItemsIds.remove(it)
                } ?: selectedItemsIds.add(item.id)
                refreshRoasterRecipes()
            }
            else -> {
            }
        }
    }

    fun itemMoreClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                handleRecipeMoreClicked(item)
            }
            else -> {
            }
        }
    }

    /**
     * Clears the selection and reloads the current roaster from page 0. Nothing happens when no
     * roaster is selected.
     */
    fun onMachineChanged() {
        selectedItemsIds.clear()
        selectedRoasterId?.let {
            retrieveRoasterRecipes(selectedRoasterId, true)
        }
    }

    /**
     * ADD_TO_CARD opens a cart URL built from the product store. SYNC_ACTION asks for approval
     * only if the recipe is among the loaded recipes.
     */
    fun rightAdditionalIconClicked(item: RecentRecipeItem) {
        when (item) {
            is RecentRecipeItem.Recipe -> {
                when (item.rightActionType) {
                    RecipeActionConfigurator.RightActionType.ADD_TO_CARD -> {
                        viewModelScope.launch {
                            menuChannel.send(MenuActionsViewModel.Events.OpenBrowser(buildAddToCartUrl(item.productStore)))
                        }
                    }
                    RecipeActionConfigurator.RightActionType.SYNC_ACTION -> {
                        viewModelScope.launch {
                            getRecipeById(item.id)?.let {
                                menuChannel.send(MenuActionsViewModel.Events.ShowSyncApproveDialog(item.id))
                            }
                        }
                    }
                    null -> {
                    }
                    else -> {}
                }
            }
            else -> {
            }
        }
    }

    fun machineListIsFullDialogPositiveClicked() {
    }

    /**
     * Opens My Recipes, scrolled to invisible recipes, on tab 1.
     */
    fun machineListIsFullDialogNegativeClicked() {
        viewModelScope.launch {
            eventChannel.send(
                Events.PostRecipeEvent(
                    RecipeEvent.GoToMyRecipesEvent(
                        MyRecipesNewFragmentArgs(
                            listOf(
                                MyRecipesArgument.ScrollToInvisibleRecipes,
                                MyRecipesArgument.SelectTab(1)
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * Hands the id to the inherited sync handling.
     */
    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        handleRecipeSync(recipeId)
    }

    fun recipeSyncApproveDialogNegativeClicked() {
    }

    /**
     * Rebuilds the list so that selection icons and the count drop back to none.
     */
    fun multiselectClearClicked() {
        clearMultiselect()
        refreshRoasterRecipes()
    }

    /**
     * Passes the selectedItemsIds list itself, not a snapshot.
     */
    fun multiselectActionClicked() {
        saveRecipesToMachine(selectedItemsIds)
    }

    /**
     * Sends the current filterList so the menu can show the present selection.
     */
    fun filterClicked() {
        viewModelScope.launch {
            eventChannel.send(Events.OpenBottomFilterMenu(filterList))
        }
    }

    /**
     * Stores the filters, then refetches only for tab 0 (partner) or tab 1 (non-partner). Other
     * positions just keep the filters for the next fetch.
     */
    fun handleFilters(filters: List<Filter>, selectedTabPosition: Int) {
        filterList = filters
        when (selectedTabPosition) {
            0 -> {
                fetchPartnerRoasters()
            }
            1 -> {
                fetchNonPartnerRoasters()
            }
            else -> {}
        }
    }

    /**
     * A fresh load (abortPagination true) resets the page counters and cancels the previous job,
     * so an older roaster's result cannot overwrite the new one. A load-more appends instead. For
     * example, page 0 returns 20 recipes and page 1 returns 7, giving 27 recipes; the short chunk
     * sets isLoadMoreEnd.
     */
    private fun retrieveRoasterRecipes(roasterId: Int?, abortPagination: Boolean) {
        roasterId ?: return
        if (abortPagination) {
            abortPagination()
            roasterRecipesJob?.cancel()
        }
        roasterRecipesJob = viewModelScope.launch {
            val result = recipeListGetFromRoasterUseCase.perform(
                roasterId,
                20,
                currentPage
            )
            // Stops here if the job was cancelled while the request was suspended, so a stale
            // result is never written.
            ensureActive()
            try {
                val recipesChunk = result.getOrThrow()
                roasterRecipes =
                    if (abortPagination) recipesChunk else roasterRecipes.toMutableList()
                        .apply { addAll(recipesChunk) }
                if (recipesChunk.size < 20) {
                    isLoadMoreEnd = true
                }
            } catch (throwable: Throwable) {
                // A failed fresh load empties the list, while a failed load-more keeps the pages
                // already shown. Both end pagination.
                if (abortPagination) {
                    roasterRecipes = listOf()
                }
                isLoadMoreEnd = true
            }
            // Cleared before the refresh so the Loading row is dropped from the rebuilt list.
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
     * Copies the multiselect state positionally: visibility comes from selectedItemsIds, and the
     * count text formats its size (for example "3" for three ids).
     */
    private fun refreshRoasterRecipes() {
        _roasterRecipesState.value = makeAdapterList(roasterRecipes)
        multiselectViewState.value = multiselectViewState.value.copy(
            isMultiSelectViewVisible,
            TextComb.ResId(
                R.string.recipe_multi_select_count,
                listOf(TextComb.Str(selectedItemsIds.size.toString()))
            )
        )
    }

    /**
     * A notification icon shows only when syncedToMachine is exactly false, not null. The
     * right-side action is chosen for the EXPLORE context.
     */
    private fun makeAdapterList(recipes: List<Recipe>): List<RecentRecipeItem> {
        val list: MutableList<RecentRecipeItem> = mutableListOf()
        list.addAll(
            recipes.map {
                it.toAdapterItem(
                    null,
                    isNotificationIconVisible = it.syncedToMachine == false,
                    isSelectedIconVisible = selectedItemsIds.contains(it.id),
                    rightActionType = RecipeActionConfigurator.provideRightAction(
                        it,
                        RecipeActionConfigurator.ActivationType.EXPLORE
                    ),
                    descriptionExtended = buildDescription(resources, it)
                )
            }
        )
        // The trailing Loading item, with id -1, marks a load-more that is still running.
        if (isLoadMoreInProgress) {
            list.add(RecentRecipeItem.Loading(-1))
        }
        return list
    }

    /**
     * Searches only the recipes loaded for the selected roaster.
     */
    override fun getRecipeById(id: Int): Recipe? {
        return roasterRecipes.find { it.id == id }
    }

    override fun getRecipeByLocalId(localId: String): Recipe? {
        // Matches the local id against createdDate.
        return roasterRecipes.find { it.createdDate == localId }
    }

    /**
     * Reads and replaces roasterRecipes directly; setting it does not rebuild the adapter list.
     */
    override var recipes: List<Recipe>
        get() = roasterRecipes
        set(list) {
            roasterRecipes = list
        }

    override fun setRecipe(recipe: Recipe) {
    }

    /**
     * Ignores the menu item type; one flag covers every fetch and action.
     */
    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        _loadingState.value = isLoading
    }

    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {
    }

    /**
     * After a menu action finishes, the selection is cleared and the list is rebuilt.
     */
    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        clearMultiselect()
        refreshRoasterRecipes()
    }

    private val isMultiSelectViewVisible: Boolean
        get() = selectedItemsIds.isNotEmpty()

    /**
     * Only empties the ids; callers must call refreshRoasterRecipes to update the view.
     */
    private fun clearMultiselect() {
        selectedItemsIds.clear()
    }

    /**
     * Ids of filters whose isSelected is true, in list order.
     */
    private fun getSelectedFilters(): List<Int> {
        return filterList.filter { it.isSelected }.map { it.id }
    }

    /**
     * Sets the current value again so collectors receive it once more; tryEmit on a state flow
     * does not suspend.
     */
    fun resendMultiselectViewState() {
        multiselectViewState.tryEmit(multiselectViewState.value)
    }

    // Never equal to another state, so every update is emitted by the state flow.
    data class MultiselectViewState(
        val isMultiselectViewVisible: Boolean,
        val multiselectCountText: TextComb,
        val multiselectActionText: TextComb
    ) {
        override fun hashCode(): Int {
            return (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        }

        override fun equals(other: Any?): Boolean {
            return false
        }
    }

    /**
     * Only PostRecipeEvent and OpenBottomFilterMenu are sent on eventChannel here; menu events use
     * the inherited MenuActionsViewModel.Events.
     */
    sealed class Events {
        data class OpenBottomMenu(val data: BottomMenuData, val recipeId: Int) : Events()
        data class ShowToast(val text: TextComb) : Events()
        object ShowMachineListIsFullDialog : Events()
        data class PostRecipeEvent(val recipeEvent: RecipeEvent) : Events()
        data class OpenBrowser(val url: String) : Events()
        data class HandleError(val throwable: Throwable) : Events()
        data class OpenBottomFilterMenu(val filterList: List<Filter>) : Events()
    }
}
