/*
 * Lets the user view and adjust one coffee recipe, check whether a coffee machine can brew it, and
 * save the changes through the inherited menu actions. The incoming or restored recipe becomes
 * originalRecipe, and its values are copied into mutable fields whose setters call triggerUpdate.
 * Once any field differs from the original, triggerUpdate creates editedRecipe, and from then on
 * every field change is written into it. Screen state from StateBuilder goes out on
 * updateStateFlow, and machine availability goes out on coffeeMachineStatusUiState.
 * actionInitialise must run before the setters take effect, because they do nothing until
 * isSetupCompleted is true.
 */
package co.mirafen.morning.ui.home.brew

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.MachineRepository
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase
import co.mirafen.morning.model.Capsule
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.User
import co.mirafen.morning.model.deepCopy
import co.mirafen.morning.model.stage2Weight
import co.mirafen.morning.model.stage3Weight
import co.mirafen.morning.service.CoffeeMachineManager
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType
import co.mirafen.morning.ui.home.brew.espresso.StateBuilder
import co.mirafen.morning.ui.state.UiState
import co.mirafen.morning.util.debugLog
import com.lokalise.sdk.LokaliseResources
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Only saveRecipeAsCopyUseCase is kept as a field. The other use cases are handed straight to
 * MenuActionsViewModel.
 */
@HiltViewModel
class BrewCoffeeViewModel @Inject constructor(
    private val state: SavedStateHandle,
    @ApplicationContext appContext: Context,
    private val machineRepository: MachineRepository,
    private val userRepository: UserRepository,
    removeFromMachineUseCase: RemoveFromMachineUseCase,
    recipeSetFavouriteUseCase: RecipeSetFavouriteUseCase,
    removeRecipeUseCase: RemoveRecipeUseCase,
    recipeSyncToMachineUseCase: RecipeSyncToMachineUseCase,
    recipeMachineAddUseCase: RecipeMachineAddUseCase,
    private val saveRecipeAsCopyUseCase: SaveRecipeAsCopyUseCase,
    updateRecipeUseCase: UpdateRecipeUseCase,
    private val coffeeMachineManager: CoffeeMachineManager,
) : MenuActionsViewModel(
    appContext,
    saveRecipeAsCopyUseCase,
    removeRecipeUseCase,
    recipeSetFavouriteUseCase,
    updateRecipeUseCase,
    recipeSyncToMachineUseCase,
    recipeMachineAddUseCase,
    removeFromMachineUseCase,
    userRepository,
) {
    companion object {
        private val TAG: String = BrewCoffeeViewModel::class.java.simpleName
        private const val RECIPE_TAG = "recipe"
        private const val EDITED_RECIPE_TAG = "edited_recipe"
        private const val DEFAULT_COFFEE_WEIGHT = 40
        private const val DEFAULT_TEMPERATURE = 94
        private const val DEFAULT_WATER_WEIGHT = 0
        /**
         * The smallest gap kept between massOutput and pressure stage 3.
         */
        const val EDGE_WEIGHT_SEPARATOR = 2
        /**
         * The smallest gap kept between pressure stages 2 and 3.
         */
        private const val WEIGHT_SEPARATOR = 5
    }

    val res: LokaliseResources = LokaliseResources(appContext)

    /**
     * Set by actionInitialise, restored in init, or replaced by the recipes and setRecipe setters.
     * Reading it before any of these runs throws.
     */
    lateinit var originalRecipe: Recipe
    /**
     * Null until a field first differs from originalRecipe. It is cleared again by reset, a
     * completed save, or most menu completions.
     */
    var editedRecipe: Recipe? = null

    /**
     * This flow has no replay, so statuses emitted while nothing is collecting are not kept.
     */
    private val _coffeeMachineStatusUiState = MutableSharedFlow<UiState<CoffeeMachineStatus>>()
    val coffeeMachineStatusUiState: SharedFlow<UiState<CoffeeMachineStatus>> = _coffeeMachineStatusUiState.asSharedFlow()

    private val _selectedRecipeStateFlow: MutableStateFlow<Recipe?> = MutableStateFlow(null)
    val selectedRecipeStateFlow: StateFlow<Recipe?> = _selectedRecipeStateFlow.asStateFlow()

    private val _temperatureStateFlow: MutableStateFlow<Int> = MutableStateFlow(DEFAULT_TEMPERATURE)
    val temperatureStateFlow: StateFlow<Int> = _temperatureStateFlow.asStateFlow()

    private val _capsuleStateFlow: MutableStateFlow<Capsule?> = MutableStateFlow(null)
    val capsuleStateFlow: StateFlow<Capsule?> = _capsuleStateFlow.asStateFlow()

    private val _pressureProfilesState = MutableStateFlow<List<PressureProfile>>(emptyList())
    val pressureProfilesStateFlow: StateFlow<List<PressureProfile>> = _pressureProfilesState.asStateFlow()

    private val _loadingState: MutableStateFlow<LoadingState> = MutableStateFlow(LoadingState(false))
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    /**
     * Null until the first emitState call. After that it holds the latest screen state, which
     * actionSave reads.
     */
    private val _update = MutableStateFlow<StateBuilder.State?>(null)
    val updateStateFlow: StateFlow<StateBuilder.State?> = _update.asStateFlow()

    /**
     * Becomes true only after a successful removal from the machine or from the user's recipes.
     */
    private val _exitFlow = MutableStateFlow(false)
    val exitFlow: StateFlow<Boolean> = _exitFlow.asStateFlow()

    /**
     * Set to true after a save, a completed menu action, or a Ready machine status. This class
     * never resets it to false.
     */
    var isRecipeUpdated = false
    var isSetupCompleted = false
    private var userId: String? = null

    /**
     * Each setter below copies its value into editedRecipe through triggerUpdate once setup has
     * finished.
     */
    var temperature: Int = 0
        set(value) {
            field = value
            _temperatureStateFlow.value = value
            triggerUpdate()
        }

    /**
     * Has no flow of its own. handleCoffeeMachine also reads it to decide on WaterLimitations.
     */
    var waterOutput: Int = 0
        set(value) {
            field = value
            triggerUpdate()
        }

    var massOutput: Int = 0
        set(value) {
            field = value
            // Keep the pressure profile stages below the new output weight
            pressureProfile?.let {
                pressureProfile?.let {
                    // Example with massOutput 40, stage 3 at 45 and stage 2 at 42: stage 3 becomes
                    // min(45, 38) = 38, then stage 2 becomes min(42, 33) = 33.
                    it.stage3Weight = minOf(it.stage3Weight, massOutput - EDGE_WEIGHT_SEPARATOR)
                    it.stage2Weight = minOf(it.stage2Weight, it.stage3Weight - WEIGHT_SEPARATOR)
                }
            }
            // Puts the current profile first, followed by presets built for the new output weight.
            // This needs pressureProfile to be set, which is why updateViewModelValues assigns it
            // before massOutput.
            _pressureProfilesState.value = listOf(pressureProfile!!) + PresetsConfigs.getPresets(res, massOutput)
            triggerUpdate()
        }

    var pressureProfile: PressureProfile? = null
        set(value) {
            field = value
            triggerUpdate()
        }

    var bloomDuration: Int? = null
        set(value) {
            field = value
            triggerUpdate()
        }

    var capsule: Capsule? = null
        set(value) {
            field = value
            _capsuleStateFlow.value = value
            triggerUpdate()
        }

    /**
     * The recipe currently shown: the edited one if it exists, otherwise the original.
     */
    val recipe: Recipe get() = editedRecipe ?: originalRecipe

    /**
     * Restores both recipes from SavedStateHandle after the process is recreated. The individual
     * fields are not restored here.
     */
    init {
        state.get<Recipe>(RECIPE_TAG)?.let {
            originalRecipe = it
        }
        state.get<Recipe>(EDITED_RECIPE_TAG)?.let {
            editedRecipe = it
        }
    }

    /**
     * Compares each editable field against originalRecipe. Returns true on the first one that
     * differs.
     */
    private fun isUpdated(): Boolean {
        if (originalRecipe.temperature != temperature) return true
        if (originalRecipe.waterOutput != waterOutput) return true
        if (originalRecipe.massOutput != massOutput) return true
        if (originalRecipe.pressureProfile != pressureProfile) return true
        if (originalRecipe.capsule != capsule) return true
        if (originalRecipe.bloomDuration != bloomDuration) return true

        return false
    }

    /**
     * The first differing change copies the original, fills it from the fields, emits a state
     * holding both recipes, and saves it to SavedStateHandle. Later changes only update
     * editedRecipe and do not emit a new state.
     */
    private fun triggerUpdate() {
        if (!isSetupCompleted) return
        // If the fields later match the original again, editedRecipe is still kept.
        if (isUpdated() && editedRecipe == null) {
            editedRecipe = originalRecipe.copy()
            updateEditedRecipeValues()
            emitState(originalRecipe, editedRecipe)
            state[EDITED_RECIPE_TAG] = editedRecipe
        }
        // Does nothing while editedRecipe is null.
        updateEditedRecipeValues()
    }

    /**
     * isSetupCompleted stays false while the fields are filled, so loading a recipe never counts
     * as an edit.
     */
    fun actionInitialise(recipe: Recipe?, userId: String? = null) {
        isSetupCompleted = false
        editedRecipe = null
        this.userId = userId
        // An incoming recipe's pressure profile is renamed to the custom label. A null recipe gets
        // defaults: 94 degrees, 40 mass output, 0 water, and a default profile.
        originalRecipe = recipe?.copy(pressureProfile = recipe.pressureProfile?.copy(name = res.getString(R.string.custom_text))) ?: createNewRecipe()

        emitState(originalRecipe)
        updateViewModelValues(originalRecipe)
        isSetupCompleted = true
        state[RECIPE_TAG] = originalRecipe
    }

    /**
     * Clamps the stages in place the same way the massOutput setter does, then republishes the
     * profile list.
     */
    fun actionUpdateCoffeeFlow() {
        pressureProfile?.let {
            it.stage3Weight = minOf(it.stage3Weight, massOutput - EDGE_WEIGHT_SEPARATOR)
            it.stage2Weight = minOf(it.stage2Weight, it.stage3Weight - WEIGHT_SEPARATOR)
        }
        // Setting an empty list first forces a new emission. StateFlow skips a value equal to the
        // current one, and the profile was changed in place.
        _pressureProfilesState.value = emptyList()
        _pressureProfilesState.value = listOf(pressureProfile!!) + PresetsConfigs.getPresets(res, massOutput)
    }

    fun isWaterBypassEnabled(): Boolean = coffeeMachineManager.isWaterBypassEnabled()

    /**
     * Puts back the original values and profile list, emits a state without edits, and drops
     * editedRecipe.
     */
    fun actionReset() {
        updateViewModelValues(originalRecipe)
        actionUpdateCoffeeFlow()
        emitState(originalRecipe)
        editedRecipe = null
    }

    /**
     * Profile and capsule are deep-copied, so changing them in place leaves originalRecipe
     * untouched.
     */
    private fun updateViewModelValues(recipe: Recipe) {
        temperature = recipe.temperature
        waterOutput = recipe.waterOutput
        pressureProfile = recipe.pressureProfile?.deepCopy()
        // Set after pressureProfile because the massOutput setter clamps that profile and reads it
        // with !!.
        massOutput = recipe.massOutput
        bloomDuration = recipe.bloomDuration
        capsule = recipe.capsule?.deepCopy()
    }

    /**
     * The profile and capsule objects are shared with the fields, so clamping stages in place also
     * changes editedRecipe.
     */
    private fun updateEditedRecipeValues() {
        editedRecipe?.apply {
            temperature = this@BrewCoffeeViewModel.temperature
            waterOutput = this@BrewCoffeeViewModel.waterOutput
            massOutput = this@BrewCoffeeViewModel.massOutput
            pressureProfile = this@BrewCoffeeViewModel.pressureProfile
            bloomDuration = this@BrewCoffeeViewModel.bloomDuration
            capsule = this@BrewCoffeeViewModel.capsule
        }
    }

    /**
     * Must only be called when editedRecipe and updateStateFlow hold values, or the !! operators
     * throw. The state's visibility flag and message are passed to handleSaveClicked.
     */
    fun actionSave() {
        val recipe = editedRecipe!!
        val state = updateStateFlow.value!!

        val isViewAsMainVisible = state.isBothOptionsVisible
        val saveMessageText: Int? = state.saveMessageText

        handleSaveClicked(
            recipe,
            isViewAsMainVisible,
            saveMessageText,
        )
    }

    /**
     * Used when actionInitialise gets no recipe. The id of -1 and the null user mark a recipe that
     * has not been saved yet.
     */
    private fun createNewRecipe() = run {
        val profile = PresetsConfigs.buildDefaultPressureProfile(res.getString(R.string.custom_text), DEFAULT_COFFEE_WEIGHT)
        Recipe(
            id = -1,
            type = Recipe.Type.COFFEE_RECIPE,
            ownerType = Recipe.OwnerType.USER_RECIPE,
            temperature = DEFAULT_TEMPERATURE,
            massOutput = DEFAULT_COFFEE_WEIGHT,
            waterOutput = DEFAULT_WATER_WEIGHT,
            pressureProfile = profile,
            bloomDuration = null,
            capsule = null,
            roaster = null,
            user = null,
        )
    }

    /**
     * Called with only the original to show an unedited screen, and with both recipes once edits
     * begin. It replaces the previous state.
     */
    private fun emitState(recipe: Recipe, editedRecipe: Recipe? = null) {
        debugLog(TAG, "emitState: recipe $recipe")
        debugLog(TAG, "emitState: editedRecipe  $editedRecipe")

        val state = StateBuilder.provideState(
            resources,
            recipe,
            editedRecipe,
            isWaterBypassEnabled(),
            userId,
        )

        debugLog(TAG, "emitState: state  $state")
        _update.value = state
    }

    /**
     * Requires editedRecipe. Names it, then saves it as a copy.
     */
    fun setName(name: String) {
        editedRecipe!!.name = name
        handleCreateRecipe(editedRecipe!!.id)
    }

    /**
     * The id is ignored. The current recipe is always returned.
     */
    override fun getRecipeById(recipeId: Int): Recipe = editedRecipe ?: originalRecipe

    /**
     * The local id is ignored. Returns null when there are no edits.
     */
    override fun getRecipeByLocalId(localId: String) = editedRecipe

    /**
     * Setting throws on an empty list. Only the first recipe is kept.
     */
    override var recipes: List<Recipe>
        get() = listOf(editedRecipe ?: originalRecipe)
        set(list) {
            originalRecipe = list.first()
        }

    /**
     * Replaces only the original. Any existing edits are kept.
     */
    override fun setRecipe(recipe: Recipe) {
        originalRecipe = recipe
    }

    /**
     * Save-as-copy and update-actual get their own loading messages. Every other type shows a
     * loading state without text.
     */
    override fun setLoading(isLoading: Boolean, type: BottomMenuItemType?) {
        if (isLoading) {
            when (type) {
                BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES -> _loadingState.value = LoadingState(true, R.string.saving_copy_to_my_recipes)
                BottomMenuItemType.UPDATE_ACTUAL -> _loadingState.value = LoadingState(true, R.string.saving)
                else -> _loadingState.value = LoadingState(true)
            }
        } else {
            _loadingState.value = LoadingState(false)
        }
    }

    /**
     * The recipe id has no effect, because getRecipeById returns the current recipe. The loading
     * indicator is cleared on both success and failure.
     */
    private fun handleCreateRecipe(recipeId: Int) {
        viewModelScope.launch {
            val recipe = getRecipeById(recipeId) ?: return@launch

            // Shows the message for saving to the user's recipes before the save use case runs.
            _loadingState.value = LoadingState(true, R.string.saving_to_my_recipes)
            val result = saveRecipeAsCopyUseCase.perform(
                recipe = recipe,
            )
            // On success the saved copy replaces originalRecipe and the edits are cleared. On
            // failure the error goes to the menu channel and the edits are kept.
            runCatching {
                recipes = listOf(result.getOrThrow().recipe)
            }.onSuccess {
                editedRecipe = null
                isRecipeUpdated = true
                emitState(originalRecipe)
            }.onFailure { e ->
                viewModelScope.launch {
                    menuChannel.send(MenuActionsViewModel.Events.HandleError(e))
                }
            }

            _loadingState.value = LoadingState(false)
        }
    }

    /**
     * Each call starts a new collection. Loading is emitted when the machine flow starts.
     */
    fun checkCoffeeMachineStatus(active: Boolean = true) {
        viewModelScope.launch {
            val userFlow = userRepository.fetchUser(true).flowOn(Dispatchers.IO)
            val coffeeMachineFlow = machineRepository.listActiveUserMachines(active, CoffeeMachine.MachineType.COFFEE)
                .onStart { _coffeeMachineStatusUiState.emit(UiState.Loading) }
                .flowOn(Dispatchers.IO)
            // combine emits only after both the machine list and the user have arrived, and again
            // whenever either changes. collectLatest cancels the handling of an older pair when a
            // newer one arrives. An error emits Error and ends the collection.
            combine(
                coffeeMachineFlow,
                userFlow,
            ) { machines, user ->
                machines to user
            }.catch { e ->
                _coffeeMachineStatusUiState.emit(UiState.Error(e))
            }.collectLatest { (machines, user) ->
                val machine = machines.firstOrNull { it.active }
                // The first active machine is passed to the manager, or null when none is active,
                // before any status is reported.
                coffeeMachineManager.setActiveCoffeeMachine(machine)
                if (machine != null) handleCoffeeMachine(machine, user)
                else _coffeeMachineStatusUiState.emit(UiState.Success(CoffeeMachineStatus.NotAvailable))
            }
        }
    }

    /**
     * The checks run in order and the first failure wins: offline, then water limits, then ECO.
     * Only a machine that passes all three gives Ready.
     */
    private suspend fun handleCoffeeMachine(
        machine: CoffeeMachine,
        user: User,
    ) {
        if (!machine.online) {
            _coffeeMachineStatusUiState.emit(UiState.Success(CoffeeMachineStatus.NotOnline))
            return
        }

        // Missing configuration counts as bypass disabled. For example, an online machine with no
        // features and waterOutput 20 gives WaterLimitations, even if it is in ECO mode.
        if (!(machine.configurations?.features?.brewingRecipesWithWaterBypass?.enabled ?: false) && waterOutput != 0) {
            _coffeeMachineStatusUiState.emit(UiState.Success(CoffeeMachineStatus.WaterLimitations))
            return
        }

        if (machine.status == CoffeeMachine.Status.ECO) {
            _coffeeMachineStatusUiState.emit(UiState.Success(CoffeeMachineStatus.Busy))
            return
        }

        isRecipeUpdated = true
        _coffeeMachineStatusUiState.emit(UiState.Success(CoffeeMachineStatus.Ready(machine, user.username)))
    }

    /**
     * After any menu action other than a removal, the edits are dropped and the original is shown
     * again.
     */
    override fun onCompleted(bottomMenuItemType: BottomMenuItemType) {
        isRecipeUpdated = true
        if (bottomMenuItemType != BottomMenuItemType.REMOVE_FROM_MACHINE && bottomMenuItemType != BottomMenuItemType.REMOVE_FROM_MINE_RECIPES) {
            editedRecipe = null
            emitState(originalRecipe)
        }
    }

    /**
     * Only successful removals set exitFlow. Other menu types change nothing here.
     */
    override fun onSuccess(bottomMenuItemType: BottomMenuItemType) {
        if (bottomMenuItemType == BottomMenuItemType.REMOVE_FROM_MACHINE || bottomMenuItemType == BottomMenuItemType.REMOVE_FROM_MINE_RECIPES) {
            isRecipeUpdated = true
            _exitFlow.value = true
        }
    }

    /**
     * Accepting the sync dialog starts the inherited sync for that recipe id. Declining does
     * nothing.
     */
    fun recipeSyncApproveDialogPositiveClicked(recipeId: Int) {
        handleRecipeSync(recipeId)
    }

    fun recipeSyncApproveDialogNegativeClicked() {}
}
