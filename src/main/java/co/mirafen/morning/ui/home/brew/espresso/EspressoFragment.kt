/*
 * Shows an espresso recipe for editing and brewing, backed by a view model shared across the brew
 * navigation graph. The first view after onCreate initialises that view model from the navigation
 * arguments. Later views only refresh the pressure profiles when a returning screen flagged a
 * change. Each view wires click, scroll and seek bar listeners and subscribes to view model flows,
 * which redraw the header, central value, profile carousel and capsule, while carousel and seek
 * bar changes flow back into the view model. Leaving the screen writes an "IS_UPDATED" flag to the
 * previous back stack entry, and this fragment reads and clears the same key on its own entry when
 * it is returned to.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.mirafen.morning.R
import co.mirafen.morning.databinding.FragmentEspressoBinding
import co.mirafen.morning.databinding.ItemCoffeeFlowBinding
import co.mirafen.morning.model.PressureProfile
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.base.MenuActionsViewModel
import co.mirafen.morning.ui.bottom_machine_list.MachineChangedListener
import co.mirafen.morning.ui.home.brew.BrewCoffeeViewModel
import co.mirafen.morning.ui.home.brew.PressureProfileDiffAdapterDiffUtil
import co.mirafen.morning.ui.home.explore.ExploreFragment
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory
import co.mirafen.morning.ui.util.BackButtonObservable
import co.mirafen.morning.ui.util.FragmentViewBindingDelegate
import co.mirafen.morning.ui.util.clearDecorations
import co.mirafen.morning.ui.util.dp
import co.mirafen.morning.ui.util.launchAndRepeatWithViewLifecycle
import co.mirafen.morning.ui.util.performHapticFeedbackTouch
import co.mirafen.morning.ui.util.setOnHapticClickListener
import co.mirafen.morning.ui.widget.CircleSeekBar
import co.mirafen.morning.ui.widget.CoffeeFlowItemTransformer
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class EspressoFragment : Hilt_EspressoFragment(R.layout.fragment_espresso), MachineChangedListener {

    companion object {
        /**
         * Scroll offset at which updateBackground switches the recipe info container from
         * transparent to an opaque colour.
         */
        private val SCROLL_THRESHOLD = 40.dp
    }

    internal val binding by FragmentViewBindingDelegate(FragmentEspressoBinding::class.java, this)
    /**
     * Scoped to the brew_navigation graph, so every destination in that graph gets this same view
     * model instance.
     */
    internal val viewModel by hiltNavGraphViewModels<BrewCoffeeViewModel>(R.id.brew_navigation)
    private val args: EspressoFragmentArgs by navArgs()
    /**
     * Set in onCreate and cleared by the first onViewCreated, so it is true only while first-time
     * initialisation is still pending.
     */
    private var isViewCreated: Boolean = false
    /**
     * Last background state applied, so repeated scroll events within one band do not reset the
     * same colour.
     */
    private var brewScrollState: BrewScrollState = BrewScrollState.Default

    /**
     * Tapping the centred profile, whose name matches the selected one, opens its coffee flow
     * details with the current mass output and whether a bloom duration is set. Tapping a
     * neighbour scrolls towards it by offset: a current item of 3 and a tapped position of 4
     * scroll right, and a tapped position of 2 scrolls left. Equal positions scroll nowhere.
     */
    private val coffeeFlowAdapter = AsyncListDifferDelegationAdapter(
        PressureProfileDiffAdapterDiffUtil,
        coffeeFlowAdapterDelegate { item, position, offset ->
            if (item.name == viewModel.pressureProfile!!.name) {
                findNavController().navigate(
                    EspressoFragmentDirections.actionBrewFragmentToCoffeeFlowFragment(
                        item,
                        viewModel.massOutput,
                        viewModel.bloomDuration != null
                    )
                )
            } else {
                if (binding.coffeeFlow.currentItem < position) {
                    binding.coffeeFlow.smoothScrollBy(offset, 0)
                }
                if (binding.coffeeFlow.currentItem > position) {
                    binding.coffeeFlow.smoothScrollBy(-offset, 0)
                }
            }
        }
    ).apply {
        // Starts empty and is filled by pressureProfilesStateFlow in initInterfaceElements.
        items = emptyList()
    }

    private fun coffeeFlowAdapterDelegate(
        listener: (PressureProfile, Int, Int) -> Unit
    ): AdapterDelegate<List<PressureProfile>> =
        adapterDelegateViewBinding<PressureProfile, PressureProfile, ItemCoffeeFlowBinding>(
            CoffeeFlowBindingInflater,
            CoffeeFlowViewTypeCheck,
            CoffeeFlowInflater,
            // The item width is passed as the distance to scroll towards a tapped neighbour
            CoffeeFlowDelegateBinding(listener, this)
        )

    /**
     * onCreate does not run again when only the view is recreated from the back stack, so the flag
     * marks the fragment's first view alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewCreated) {
            isViewCreated = false
            // The first view loads the recipe and user from the navigation arguments; returning
            // views skip this so edits held in the shared view model survive.
            viewModel.actionInitialise(args.recipe, args.userId)
        } else if (shouldUpdateCoffeeFlow()) {
            viewModel.actionUpdateCoffeeFlow()
        }

        // The new view has not had a scroll colour applied yet, so the state is reset to let the
        // next crossing of the threshold set a colour again.
        brewScrollState = BrewScrollState.Default
        initClickListeners()
        subscribeLoading()
        initInterfaceElements()
    }

    private fun initClickListeners() {
        (activity as? BackButtonObservable)?.backButtonLiveData?.observe(viewLifecycleOwner) {
            exitStep()
        }
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            lastBrewScrollValue = scrollY
            updateBackground(scrollY)
        })
        binding.closeButton.setOnHapticClickListener { exitStep() }
        binding.menuButton.setOnHapticClickListener {
            // Requires updateStateFlow to already hold a state, because the `!!` throws otherwise.
            viewModel.handleRecipeDetailsMenuClicked(
                viewModel.recipe,
                viewModel.updateStateFlow.value!!.menuActivationType
            )
        }
        binding.centralContainer.setOnHapticClickListener {
            navigateToBrewTemperature(
                viewModel.recipe.temperature
            )
        }
        binding.brewCoffeeButton.setOnHapticClickListener {
            // The brew button only asks the view model to check the machine; what follows is
            // driven by the state the view model publishes.
            viewModel.checkCoffeeMachineStatus()
        }
        binding.resetButton.setOnHapticClickListener { viewModel.actionReset() }
        binding.saveButton.setOnHapticClickListener { saveStep() }
    }

    internal var lastBrewScrollValue = 0

    /**
     * Chooses the container colour from the scroll offset and the current state. Below the
     * threshold it uses transparent (Default). At or above it, the colour is the edited background
     * when isEditBackgroundVisible is true (Edited) and white otherwise (Fresh). Scrolling from 0
     * past the threshold and further changes the colour once. Nothing happens while
     * updateStateFlow holds null.
     */
    internal fun updateBackground(scrollY: Int) {
        viewModel.updateStateFlow.value?.let {
            when {
                scrollY < SCROLL_THRESHOLD -> updateBrewScrollState(
                    binding.recipeInfoContainer,
                    R.color.transparent,
                    BrewScrollState.Default
                )
                scrollY >= SCROLL_THRESHOLD && it.isEditBackgroundVisible -> updateBrewScrollState(
                    binding.recipeInfoContainer,
                    R.color.brew_edited_background,
                    BrewScrollState.Edited
                )
                scrollY >= SCROLL_THRESHOLD && !it.isEditBackgroundVisible -> updateBrewScrollState(
                    binding.recipeInfoContainer,
                    R.color.white,
                    BrewScrollState.Fresh
                )
            }
        }
    }

    private fun updateBrewScrollState(view: View, color: Int, state: BrewScrollState) {
        // Colour lookups and view updates happen only on transitions between states.
        if (state == brewScrollState) return

        setBackgroundColor(view, color)
        brewScrollState = state
    }

    private fun setBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    /**
     * Leaves directly only when the state says there is nothing to save. A false or null state
     * shows the save dialog instead.
     */
    private fun exitStep() {
        with(viewModel) {
            if (updateStateFlow.value?.canExitWithoutSave == true) {
                applyResult()
                findNavController().navigateUp()
            } else {
                showSaveChangesDialog()
            }
        }
    }

    /**
     * A state that is not NewEditedRecipeState, including a null state, saves at once. A new
     * edited recipe must be named first, and if editedRecipe is null nothing happens.
     */
    private fun saveStep() {
        viewModel.updateStateFlow.value.apply {
            if (this is StateBuilder.NewEditedRecipeState) {
                viewModel.editedRecipe?.let { handleShowEnterNameDialog(it) }
            } else {
                viewModel.actionSave()
            }
        }
    }

    /**
     * The confirmed name goes to viewModel.setName; nothing is shown while the fragment has no
     * activity.
     */
    private fun handleShowEnterNameDialog(recipe: Recipe) {
        activity?.let {
            RenameDialogFactory.createRecipe(it, recipe.name, object : RenameDialogFactory.ConfirmListener {
                override fun onConfirmClicked(newValue: String) {
                    viewModel.setName(newValue)
                }
            })
        }
    }

    private fun subscribeLoading() {
        // Collects the loading state in a coroutine tied to the view lifecycle at STARTED.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.STARTED) {
            launch {
                collectLoadingState()
            }
        }
    }

    private fun initInterfaceElements() {
        // Screen state is collected in the view's scope and applied only while the view is
        // resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.updateStateFlow.collect(EspressoStateCollector(this@EspressoFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatInterfaceElements(Lifecycle.State.STARTED, this@EspressoFragment)
        }

        with(binding.coffeeSeekBar) {
            setOnSeekBarChangeListener(CoffeeOutputSeekListener(this, this@EspressoFragment))
        }

        with(binding.waterSeekBar) {
            setOnSeekBarChangeListener(WaterOutputSeekListener(this, this@EspressoFragment))
        }

        with(binding.coffeeFlow) {
            clearDecorations()
            setItemTransformer(CoffeeFlowItemTransformer(context))
            // With no item animator, adapter updates are applied without change animations.
            setItemAnimator(null)
            addScrollStateChangeListener(object :
                DiscreteScrollView.ScrollStateChangeListener<AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>> {

                // Records whether a haptic tick has been given for passing the scroll threshold in
                // the current gesture; onScrollEnd resets it.
                var performHapticFeedback: Boolean = false

                override fun onScrollEnd(
                    currentItemHolder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>,
                    adapterPosition: Int
                ) {
                    performHapticFeedback = false
                }

                override fun onScroll(
                    scrollPosition: Float,
                    currentPosition: Int,
                    newPosition: Int,
                    currentHolder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>,
                    newCurrent: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>
                ) {
                    // Gives one tick when abs(scrollPosition) first reaches 0.61 and another if it
                    // drops back below before the scroll ends. Moving 0.3 → 0.7 → 0.5 gives two
                    // ticks, while 0.3 → 0.7 followed by the end of the scroll gives one.
                    if (abs(scrollPosition) >= 0.61f) {
                        if (!performHapticFeedback) {
                            activity?.performHapticFeedbackTouch()
                            performHapticFeedback = true
                        }
                    } else if (performHapticFeedback) {
                        activity?.performHapticFeedbackTouch()
                        performHapticFeedback = false
                    }
                }

                override fun onScrollStart(
                    currentItemHolder: AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>,
                    adapterPosition: Int
                ) = Unit
            })
            addOnItemChangedListener { holder, position ->
                (holder as? AdapterDelegateViewBindingViewHolder<PressureProfile, ItemCoffeeFlowBinding>)?.apply {
                    // Skips writing back a profile with the same name as the selected one, so
                    // re-centring the current item leaves the view model untouched.
                    if (viewModel.pressureProfile?.name == this.item.name) return@addOnItemChangedListener
                    viewModel.pressureProfile = item
                }
            }
            // Wrapped so the carousel loops endlessly over the profile list.
            adapter = InfiniteScrollAdapter.wrap(coffeeFlowAdapter)
        }

        viewModel.selectedRecipeStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Reads the view model's current water and mass values rather than the emitted
                // recipe.
                binding.waterSeekBar.setCurProcess(viewModel.waterOutput)
                binding.coffeeSeekBar.setCurProcess(viewModel.massOutput)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.temperatureStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { setCentralValue(it, CentralValuesState.TEMPERATURE) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.pressureProfilesStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { coffeeFlowAdapter.items = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.capsuleStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { capsule -> applyCapsule(isCapsuleAttached = capsule != null, capsuleUrl = capsule?.logoUrl) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatInterfaceExtras(Lifecycle.State.STARTED, this@EspressoFragment)
        }
    }

    /**
     * Sets the number, unit and caption in the centre. For coffee output, 25 and 40 show the short
     * cup caption and 100 the long cup caption. A value of 40 shows "40" with the gram sign and
     * the short cup text, while 60 shows the generic coffee output caption.
     */
    internal fun setCentralValue(value: Int, state: CentralValuesState) {
        binding.centralValue.text = value.toString()
        when (state) {
            CentralValuesState.TEMPERATURE -> {
                binding.centralSign.text = getString(R.string.celsius_degree_android)
                binding.centralText.text = getString(R.string.brew_temperature)
            }
            CentralValuesState.WATER_OUTPUT -> {
                binding.centralSign.text = getString(R.string.gram)
                binding.centralText.text = getString(R.string.water_output)
            }
            CentralValuesState.COFFEE_OUTPUT -> {
                binding.centralSign.text = getString(R.string.gram)
                binding.centralText.text = when (value) {
                    25, 40 -> getString(R.string.cup_short)
                    100 -> getString(R.string.cup_long)
                    else -> getString(R.string.coffee_output)
                }
            }
        }
    }

    internal fun updateScreen(state: StateBuilder.State) {
        // An empty recipe name falls back to the brew_by_you string.
        binding.recipeName.text = state.name.ifEmpty { resources.getString(R.string.brew_by_you) }

        binding.favouriteIcon.visibility =
            if (state.isFavoriteVisible) View.VISIBLE else View.GONE

        binding.machineIcon.visibility =
            if (state.isMachineIconVisible) View.VISIBLE else View.GONE

        binding.description.text = state.description
        binding.status.text = state.status
        // INVISIBLE, unlike the GONE used elsewhere here, keeps the status's space in the layout
        // when hidden.
        binding.status.visibility = if (state.isStatusVisible) View.VISIBLE else View.INVISIBLE

        binding.topCircle.visibility =
            if (state.isEditBackgroundVisible) View.VISIBLE else View.GONE

        with(binding.bottomCircle) {
            val backgroundRes =
                if (state.isEditBackgroundVisible) R.color.brew_edited_background else R.color.white_gray
            setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    backgroundRes
                )
            )
        }

        binding.menuButton.visibility = if (state.isMenuVisible) View.VISIBLE else View.GONE
        binding.waterSeekBar.setTouchable(state.isWaterSeekbarEnabled)
        binding.resetButton.visibility = if (state.isResetVisible) View.VISIBLE else View.GONE
        binding.resetText.visibility = if (state.isResetVisible) View.VISIBLE else View.GONE
        binding.saveButton.visibility = if (state.isSaveVisible) View.VISIBLE else View.GONE
        binding.saveText.visibility = if (state.isSaveVisible) View.VISIBLE else View.GONE

        setCentralValue(state.temperatureValue, CentralValuesState.TEMPERATURE)
        // The seek bars are moved only when the state sets updateWaterAndMass; otherwise their
        // current positions stay.
        if (state.updateWaterAndMass) {
            binding.waterSeekBar.setCurProcess(state.watterOutput)
            binding.coffeeSeekBar.setCurProcess(state.massOutput)
        }
    }

    private fun applyCapsule(isCapsuleAttached: Boolean, capsuleUrl: String?) {
        if (isCapsuleAttached) {
            binding.capsuleText.text = resources.getString(R.string.capsule)
            binding.capsuleText.visibility = View.VISIBLE
            binding.blueOval.visibility = View.VISIBLE
            binding.capsuleButton.visibility = View.VISIBLE
            // Glide loads the logo asynchronously and crops it to a circle.
            Glide.with(requireContext()).load(capsuleUrl)
                .circleCrop()
                .into(binding.capsuleButton)
        } else {
            binding.capsuleText.visibility = View.GONE
            binding.blueOval.visibility = View.GONE
            binding.capsuleButton.visibility = View.GONE
        }
    }

    internal fun handleOpenBottomMenuEvent(event: MenuActionsViewModel.Events.OpenBottomMenu) {
        // The chosen menu item is passed back together with the event's recipe id.
        showBottomMenu(event.data) { viewModel.bottomMenuItemClicked(it, event.recipeId) }
    }

    /**
     * "No" keeps the recipe unsaved, publishes the result and leaves. "Yes" runs saveStep and
     * stays, since saving a new edited recipe may first ask for a name.
     */
    private fun showSaveChangesDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.save_recipe_changes_dialog_message)
            .setNegativeButton(R.string.no) { di, _ -> applyResult(); findNavController().navigateUp(); di.dismiss() }
            .setPositiveButton(R.string.yes) { di, _ -> saveStep(); di.dismiss() }
            .show()
    }

    internal fun handleShowRenameDialog(recipe: Recipe) {
        activity?.let { activity ->
            RenameDialogFactory.renameRecipe(
                activity,
                recipe.name,
                RecipeRenameListener(recipe, this)
            )
        }
    }

    internal fun showMachineListIsFullDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.machine_list_is_full_dialog_title)
            .setMessage(R.string.machine_list_is_full_dialog_message)
            .setNegativeButton(R.string.ok) { di, _ -> di.dismiss() }
            .setPositiveButton(R.string.manage_title) { di, _ ->
                di.dismiss()
                // Flags ExploreFragment.TAG on the previous entry before popping back to it.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    ExploreFragment.TAG, true
                )
                findNavController().popBackStack()
            }.show()
    }

    internal fun handleShowSyncApproveDialog(event: MenuActionsViewModel.Events.ShowSyncApproveDialog) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.recipe_sync_approve_dialog_msg)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogPositiveClicked(event.recipeId)
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
                viewModel.recipeSyncApproveDialogNegativeClicked()
            }.show()
    }

    /**
     * Publishes isRecipeUpdated to the previous screen under the same key that
     * shouldUpdateCoffeeFlow reads on this screen's entry.
     */
    internal fun applyResult() {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "IS_UPDATED",
            viewModel.isRecipeUpdated
        )
    }

    /**
     * Reads and then resets the flag, so one result from a returning screen triggers one refresh.
     * A missing entry, handle or value counts as false.
     */
    private fun shouldUpdateCoffeeFlow() =
        findNavController().currentBackStackEntry?.savedStateHandle?.run {
            val isUpdated = getLiveData<Boolean>("IS_UPDATED").value ?: false
            set("IS_UPDATED", false)
            isUpdated
        } ?: false

    override fun onMachineChanged() {
        // Water output can be changed only when the view model reports water bypass for the newly
        // chosen machine.
        binding.waterSeekBar.setTouchable(viewModel.isWaterBypassEnabled())
    }

    /**
     * The three background bands updateBackground moves between.
     */
    sealed class BrewScrollState {
        object Default : BrewScrollState()
        object Fresh : BrewScrollState()
        object Edited : BrewScrollState()
    }

    /**
     * Selects the unit and caption that setCentralValue shows next to the number.
     */
    enum class CentralValuesState {
        TEMPERATURE, WATER_OUTPUT, COFFEE_OUTPUT
    }
}

/**
 * Holds the same text as the key written by applyResult and read by shouldUpdateCoffeeFlow.
 */
const val IS_UPDATED = "IS_UPDATED"

/**
 * Each of these package-level helpers forwards to one of the fragment's observe functions, so
 * helpers in this package can start them with only the fragment in hand.
 */
internal suspend fun collectInterfaceState(fragment: EspressoFragment) = fragment.observeCoffeeMachineStatus()

internal suspend fun collectInterfaceEvents(fragment: EspressoFragment) = fragment.observeMenuEvents()

internal suspend fun collectInterfaceExtras(fragment: EspressoFragment) = fragment.observeExit()
