/*
 * Turns recipe menu actions into use case calls and one-shot UI events for an abstract ViewModel
 * whose subclasses own the recipe list and the loading state. A bottom menu click is matched by
 * item id against BottomMenuItemType ordinals and routed to a handler that runs in viewModelScope.
 * Most handlers look the recipe up through getRecipeById, call a use case, then report through
 * setRecipe, the recipes property or onSuccess. Failures and navigation requests go out as Events
 * on a buffered channel that is read through menuEventsFlow. Handlers that call a use case wrap
 * the call in setLoading(true) and setLoading(false), then call onCompleted whatever the outcome.
 */
package co.mirafen.morning.ui.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSaveToMachineUseCaseResult
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.cupSize
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.BottomMenuItem
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.TextComb
import co.mirafen.morning.util.buildAddToCartUrl
import com.lokalise.sdk.LokaliseResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Subclasses supply the recipe list and the abstract callbacks below. The use cases and the
 * repository are private, so they are reached only through the handlers here.
 */
abstract class MenuActionsViewModel(
    appContext: Context,
    private val saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    private val removeRecipeUseCase: RemoveRecipeUseCase,
    private val recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    private val updateRecipeUseCase: UpdateRecipeUseCase,
    private val recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    private val recipeMachineAddUseCase: RecipeMachineAddUseCase,
    private val removeFromMachineUseCase: RemoveFromMachineUseCase,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Localised string lookup, used here to build the name of a saved copy.
     */
    val resources = LokaliseResources(appContext)

    /**
     * Buffered, so a send does not suspend while no screen is collecting until the buffer fills.
     * After that, send suspends until events are read.
     */
    val menuChannel = Channel<Events>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. Two collectors would split the events
     * between them rather than both seeing every one.
     */
    val menuEventsFlow: Flow<Events> = menuChannel.receiveAsFlow()

    /**
     * The user is fetched on IO and each emitted value goes to RecipeMoreCollector together with
     * the clicked item. On error the empty catch ends the flow silently, so nothing is collected.
     */
    fun handleRecipeMoreClicked(item: RecentRecipeItem.Recipe) {
        viewModelScope.launch {
            userRepository
                .fetchUser(false)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect(RecipeMoreCollector(this@MenuActionsViewModel, item))
        }
    }

    /**
     * Same fetch as above, but each emitted user goes to RecipeDetailsCollector with the recipe.
     * The activation type is not passed on here.
     */
    fun handleRecipeDetailsMenuClicked(
        recipe: Recipe,
        activationType: RecipeActionConfigurator.ActivationType
    ) {
        viewModelScope.launch {
            userRepository
                .fetchUser(false)
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect(RecipeDetailsCollector(recipe, this@MenuActionsViewModel))
        }
    }

    /**
     * Example: a roaster named Northside gives the placeholder string filled with the cup size
     * text and "Northside". With no roaster name, the author's name fills the same slot. With
     * neither, only the cup size string is used.
     */
    fun handleSaveClicked(
        recipe: Recipe,
        isBothOptionsVisible: Boolean = true,
        explanationResId: Int? = null,
    ) {
        // Prefer the roaster's name, then the author's name, else only the cup size
        val textComb: TextComb = recipe.roaster?.name?.ownerDescription(recipe.cupSize.nameResId)
            ?: recipe.user?.name?.ownerDescription(recipe.cupSize.nameResId)
            ?: TextComb.ResId(recipe.cupSize.nameResId)

        viewModelScope.launch {
            handleSaveClicked(recipe, textComb, isBothOptionsVisible, explanationResId, this@MenuActionsViewModel)
        }
    }

    /**
     * Wraps the receiver, a roaster or user name, as the second placeholder argument, after the
     * cup size resource.
     */
    internal fun String.ownerDescription(cupSizeSelectedDescription: Int) =
        TextComb.ResId(R.string.recipe_description_placeholder_android,
            listOf(
                TextComb.ResId(cupSizeSelectedDescription),
                TextComb.Str(this)
            )
        )

    /**
     * Ids are compared with enum ordinals, so reordering BottomMenuItemType changes which handler
     * a given id reaches. An id matching no entry runs no handler, but the menu is still hidden.
     */
    fun bottomMenuItemClicked(item: BottomMenuItem, recipeId: Int) {
        when (item.id) {
            BottomMenuItemType.RENAME.ordinal -> handleRename(recipeId)
            BottomMenuItemType.ADD_TO_CART.ordinal -> handleRecipeAddToCart(recipeId)
            BottomMenuItemType.SHARE.ordinal -> handleShare(recipeId)
            BottomMenuItemType.ADD_TO_FAVOURITE.ordinal -> handleRecipeSetFavourite(
                recipeId,
                isFavourite = true
            )
            BottomMenuItemType.REMOVE_FROM_FAVOURITE.ordinal -> handleRecipeSetFavourite(
                recipeId,
                isFavourite = false
            )
            BottomMenuItemType.SAVE_TO_MACHINE.ordinal -> saveRecipesToMachine(listOf(recipeId))
            BottomMenuItemType.REMOVE_FROM_MACHINE.ordinal -> removeRecipesFromMachine(recipeId)
            BottomMenuItemType.REMOVE_FROM_MINE_RECIPES.ordinal -> handleRemoveFromMyRecipes(
                recipeId
            )
            BottomMenuItemType.SYNC.ordinal -> handleSyncToMachine(recipeId)
            BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES.ordinal -> handleSaveRecipeCopy(recipeId)
            BottomMenuItemType.UPDATE_ACTUAL.ordinal -> handleUpdateRecipe(recipeId)
        }
        // Requested for every click, without waiting for the handler's coroutine to finish.
        hideBottomMenu()
    }

    /**
     * An unknown id sends nothing. The same holds for add to cart, share and sync below.
     */
    private fun handleRename(recipeId: Int) {
        viewModelScope.launch {
            val recipeToRename = getRecipeById(recipeId)
            if (recipeToRename != null) {
                menuChannel.send(Events.OpenRename(recipeToRename))
            }
        }
    }

    private fun handleRecipeAddToCart(recipeId: Int) {
        viewModelScope.launch {
            val recipe = getRecipeById(recipeId)
            if (recipe != null) {
                val url = buildAddToCartUrl(recipe.productStore)
                menuChannel.send(Events.OpenBrowser(url))
            }
        }
    }

    private fun handleShare(recipeId: Int) {
        viewModelScope.launch {
            val recipeToShare = getRecipeById(recipeId)
            if (recipeToShare != null) menuChannel.send(Events.OpenShare(recipeToShare))
        }
    }

    /**
     * No sync happens here. The event only carries the id back to the screen for approval.
     */
    private fun handleSyncToMachine(recipeId: Int) {
        viewModelScope.launch {
            if (getRecipeById(recipeId) != null)
                menuChannel.send(Events.ShowSyncApproveDialog(recipeId))
        }
    }

    /**
     * On success the recipe passed in, not a value from the use case result, is stored through
     * setRecipe. onCompleted runs on both outcomes.
     */
    fun renameRecipe(recipe: Recipe) {
        viewModelScope.launch {
            setLoading(true)
            val result = updateRecipeUseCase.perform(recipe)
            result.onSuccess { renameResult ->
                setRecipe(recipe)
            }
                .onFailure {
                    // Sending in a separate coroutine means setLoading(false) and onCompleted
                    // below do not wait for the error to be delivered.
                    viewModelScope.launch {
                        menuChannel.send(Events.HandleError(it))
                    }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.RENAME)
        }
    }

    /**
     * An unknown id returns before any loading state or onCompleted. Otherwise the recipe is sent
     * unchanged, and the version the use case returns replaces it.
     */
    private fun handleUpdateRecipe(recipeId: Int) {
        viewModelScope.launch {
            val recipe = getRecipeById(recipeId) ?: return@launch
            setLoading(true, BottomMenuItemType.UPDATE_ACTUAL)
            updateRecipeUseCase.perform(recipe)
                .onSuccess { saveResult ->
                    setRecipe(saveResult.recipe)
                }.onFailure { handleException ->
                    viewModelScope.launch { menuChannel.send(Events.HandleError(handleException)) }
                }
            setLoading(false, BottomMenuItemType.UPDATE_ACTUAL)
            onCompleted(BottomMenuItemType.UPDATE_ACTUAL)
        }
    }

    /**
     * The copy changes only the name, which is formatted from a string resource with the original
     * name as its argument.
     */
    private fun handleSaveRecipeCopy(recipeId: Int) {
        viewModelScope.launch {
            val recipe = getRecipeById(recipeId) ?: return@launch
            val copiedRecipe = recipe.copy(
                name = resources.getString(R.string.bottom_menu_copy_adv_android, recipe.name)
            )
            setLoading(true, BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES)
            saveRecipeAsCopyUseCase.perform(copiedRecipe)
                .onSuccess { saveResult ->
                    setRecipe(saveResult.recipe)
                }.onFailure { handleException ->
                    viewModelScope.launch { menuChannel.send(Events.HandleError(handleException)) }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES)
        }
    }

    /**
     * On success the subclass is told through onSuccess rather than by editing the list here.
     */
    private fun handleRemoveFromMyRecipes(recipeId: Int) {
        viewModelScope.launch {
            val recipe = getRecipeById(recipeId) ?: return@launch
            setLoading(true)
            val result = removeRecipeUseCase.perform(recipe)
            result.onSuccess {
                onSuccess(BottomMenuItemType.REMOVE_FROM_MINE_RECIPES)
            }
                .onFailure {
                    viewModelScope.launch { menuChannel.send(Events.HandleError(it)) }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.REMOVE_FROM_MINE_RECIPES)
        }
    }

    /**
     * The use case gets the current list and returns the updated one, which replaces recipes.
     * onCompleted gets ADD_TO_FAVOURITE or REMOVE_FROM_FAVOURITE to match the flag.
     */
    private fun handleRecipeSetFavourite(recipeId: Int, isFavourite: Boolean) {
        viewModelScope.launch {
            setLoading(true)
            val result =
                recipeSetFavouriteUseCase.perform(recipeId, isFavourite, recipes)
            result
                .onSuccess { newList -> recipes = newList }
                .onFailure {
                    viewModelScope.launch { menuChannel.send(Events.HandleError(it)) }
                }
            setLoading(false)
            onCompleted(if (isFavourite) BottomMenuItemType.ADD_TO_FAVOURITE else BottomMenuItemType.REMOVE_FROM_FAVOURITE)
        }
    }

    /**
     * Same list-in, list-out pattern as favourites, with SYNC reported on completion. No
     * getRecipeById check is made first.
     */
    protected fun handleRecipeSync(recipeId: Int) {
        viewModelScope.launch {
            setLoading(true)
            val result = recipeSyncToMachineUseCase.perform(recipeId, recipes)
            result
                .onSuccess { newList -> recipes = newList }
                .onFailure {
                    viewModelScope.launch { menuChannel.send(Events.HandleError(it)) }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.SYNC)
        }
    }

    protected fun saveRecipesToMachine(recipesId: List<Int>) {
        viewModelScope.launch {
            setLoading(true)
            recipeMachineAddUseCase.perform(recipesId)
                .onSuccess { response ->
                    if (response.memoryIsFull) {
                        viewModelScope.launch { menuChannel.send(Events.ShowMachineListIsFullDialog) }
                    } else {
                        // Example: ids [3, 7] over recipes with ids 3, 5 and 7 flag recipes 3 and
                        // 7. The objects are changed in place, then the list is reassigned through
                        // the recipes setter.
                        val recipesMapped = recipes.map { recipe ->
                            recipesId.forEach { id ->
                                if (recipe.id == id) {
                                    recipe.assignedToMachineMemory = true
                                }
                            }
                            recipe
                        }
                        recipes = recipesMapped
                    }
                }.onFailure {
                    viewModelScope.launch { menuChannel.send(Events.HandleError(it)) }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.SAVE_TO_MACHINE)
        }
    }

    /**
     * Works by id alone with no lookup, so an unknown id still reaches the use case and the
     * loading cycle.
     */
    private fun removeRecipesFromMachine(recipeId: Int) {
        viewModelScope.launch {
            setLoading(true)
            val result = removeFromMachineUseCase.perform(recipeId)
            result
                .onSuccess { onSuccess(BottomMenuItemType.REMOVE_FROM_MACHINE) }
                .onFailure {
                    viewModelScope.launch { menuChannel.send(Events.HandleError(it)) }
                }
            setLoading(false)
            onCompleted(BottomMenuItemType.REMOVE_FROM_MACHINE)
        }
    }

    /**
     * Only MACHINE_LIST_IS_FULL produces an event. Any other error type is dropped without
     * feedback.
     */
    fun handleRecipeSaveToMachineFail(fail: RecipeSaveToMachineUseCaseResult.Fail) {
        when (fail.error) {
            RecipeSaveToMachineUseCaseResult.ErrorType.MACHINE_LIST_IS_FULL ->
                viewModelScope.launch { menuChannel.send(Events.ShowMachineListIsFullDialog) }
            else -> Unit
        }
    }

    /**
     * Read by the favourite, sync and save-to-machine handlers, and replaced by their results.
     */
    abstract var recipes: List<Recipe>

    /**
     * A null from getRecipeById makes the id-based handlers stop with no event, no loading change
     * and no onCompleted.
     */
    abstract fun getRecipeByLocalId(localId: String): Recipe?

    abstract fun getRecipeById(recipeId: Int): Recipe?

    abstract fun setLoading(
        isLoading: Boolean,
        type: BottomMenuItemType? = null
    )

    /**
     * onCompleted is called after every use case call, success or failure. onSuccess is called
     * only after a removal succeeds.
     */
    abstract fun onCompleted(bottomMenuItemType: BottomMenuItemType)
    abstract fun onSuccess(bottomMenuItemType: BottomMenuItemType)

    /**
     * Receives the single updated or newly saved recipe from rename, update and copy.
     */
    abstract fun setRecipe(recipe: Recipe)

    private fun hideBottomMenu() {
        viewModelScope.launch {
            menuChannel.send(Events.HideBottomMenu)
        }
    }

    /**
     * One-shot messages for the screen, each consumed once from menuEventsFlow.
     */
    sealed class Events {
        data class OpenBottomMenu(val data: BottomMenuData, val recipeId: Int) : Events()
        data class OpenRename(val recipe: Recipe) : Events()
        object HideBottomMenu : Events()
        object ShowMachineListIsFullDialog : Events()
        data class ShowToast(val text: TextComb) : Events()
        data class OpenBrowser(val url: String) : Events()
        data class OpenShare(val recipe: Recipe) : Events()
        data class HandleError(val throwable: Throwable) : Events()
        data class ShowSyncApproveDialog(val recipeId: Int) : Events()
    }
}
