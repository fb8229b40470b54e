/*
 * Maps a recipe, plus an optional edited copy of it, to a State object for the espresso brew
 * screen. provideState tests its branches in a fixed order and returns at the first match. The
 * tests look at whether an edited copy is present, the id (positive, 0 or -1), the owner type, and
 * whether a user recipe's userId differs from the caller's. The matching branch copies the display
 * values and the water-bypass flag into one State subclass. The subclass's defaults supply the
 * visibility flags, menu type, save message and exit rules for that case, and nothing is kept
 * between calls.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.content.res.Resources
import android.text.SpannableStringBuilder
import co.mirafen.morning.R
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator.ActivationType
import co.mirafen.morning.ui.util.DateUtil
import co.mirafen.morning.ui.util.buildDescription

/**
 * Has no instance members; all logic sits in the companion and the nested State classes.
 */
class StateBuilder {

    companion object {
        /**
         * Branch order decides the result, so reordering changes which State a given input gets.
         * Example: an edited USER_RECIPE with id 5 and a userId different from a non-null caller
         * userId matches the first branch and yields EditedRoasterRecipeState. With userId null
         * the same input skips that check and yields EditedUserRecipeState.
         */
        fun provideState(
                resources: Resources,
                recipe: Recipe,
                editedRecipe: Recipe?,
                waterBypass: Boolean,
                userId: String? = null
        ): State {

            // The second half applies only when userId is known; it treats another user's recipe
            // like a roaster recipe, so it gets the roaster edit rules.
            if ((editedRecipe != null && (editedRecipe.id > 0 && editedRecipe.ownerType == Recipe.OwnerType.ROASTER_RECIPE))
                    || (editedRecipe != null && userId != null && (editedRecipe.id > 0 && editedRecipe.ownerType == Recipe.OwnerType.USER_RECIPE && editedRecipe.userId != userId))) {
                return EditedRoasterRecipeState().apply {
                    name = editedRecipe.name
                    isFavoriteVisible = editedRecipe.isFavorite
                    isMachineIconVisible = editedRecipe.assignedToMachineMemory
                    description = buildDescription(resources, editedRecipe)
                    // The edit time comes from DateUtil at the moment of the call, so calling
                    // again can give a different status text for the same recipe.
                    status = resources.getString(R.string.edited, DateUtil.buildEditedTimeForBrewScreen())
                    temperatureValue = editedRecipe.temperature
                    massOutput = editedRecipe.massOutput
                    watterOutput = editedRecipe.waterOutput
                    isCapsuleAttached = editedRecipe.capsule != null
                    capsuleUrl = editedRecipe.capsule?.logoUrl
                    // Every branch writes waterBypass here, so the class default of true for this
                    // field never reaches the caller.
                    isWaterSeekbarEnabled = waterBypass
                }
            } else if (editedRecipe != null && editedRecipe.id > 0 && editedRecipe.ownerType == Recipe.OwnerType.USER_RECIPE) {
                return EditedUserRecipeState().apply {
                    name = editedRecipe.name
                    isFavoriteVisible = editedRecipe.isFavorite
                    isMachineIconVisible = editedRecipe.assignedToMachineMemory
                    description = buildDescription(resources, editedRecipe)
                    status = resources.getString(R.string.edited, DateUtil.buildEditedTimeForBrewScreen())
                    temperatureValue = editedRecipe.temperature
                    massOutput = editedRecipe.massOutput
                    watterOutput = editedRecipe.waterOutput
                    isCapsuleAttached = editedRecipe.capsule != null
                    capsuleUrl = editedRecipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }

            } else if (editedRecipe != null && editedRecipe.id > 0 && editedRecipe.ownerType == Recipe.OwnerType.MACHINE_RECIPE) {
                return EditedMachineRecipeState().apply {
                    name = editedRecipe.name
                    isFavoriteVisible = editedRecipe.isFavorite
                    isMachineIconVisible = editedRecipe.assignedToMachineMemory
                    description = buildDescription(resources, editedRecipe)
                    status = resources.getString(R.string.edited, DateUtil.buildEditedTimeForBrewScreen())
                    temperatureValue = editedRecipe.temperature
                    massOutput = editedRecipe.massOutput
                    watterOutput = editedRecipe.waterOutput
                    isCapsuleAttached = editedRecipe.capsule != null
                    capsuleUrl = editedRecipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }

            } else if ((editedRecipe != null && editedRecipe.id == -1)) {
                return NewEditedRecipeState().apply {
                    name = recipe.name
                    temperatureValue = editedRecipe.temperature
                    massOutput = editedRecipe.massOutput
                    watterOutput = editedRecipe.waterOutput
                    isCapsuleAttached = editedRecipe.capsule != null
                    capsuleUrl = editedRecipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }

            } else if ((editedRecipe == null && recipe.id > 0 && recipe.ownerType == Recipe.OwnerType.ROASTER_RECIPE)
                    || (editedRecipe == null && userId != null && recipe.id > 0 && recipe.ownerType == Recipe.OwnerType.USER_RECIPE && recipe.userId != userId)
            ) {
                return RoasterRecipeState().apply {
                    name = recipe.name
                    isFavoriteVisible = recipe.isFavorite
                    isMachineIconVisible = recipe.assignedToMachineMemory
                    description = buildDescription(resources, recipe)
                    isDescriptionVisible = true
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }
            } else if (editedRecipe == null && recipe.id > 0 && recipe.ownerType == Recipe.OwnerType.USER_RECIPE) {
                return UserRecipeState().apply {
                    name = recipe.name
                    isFavoriteVisible = recipe.isFavorite
                    isMachineIconVisible = recipe.assignedToMachineMemory
                    description = buildDescription(resources, recipe)
                    isDescriptionVisible = true
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }
            } else if (editedRecipe == null && recipe.id > 0 && recipe.ownerType == Recipe.OwnerType.MACHINE_RECIPE) {
                return MachineRecipeState().apply {
                    name = recipe.name
                    isFavoriteVisible = recipe.isFavorite
                    isMachineIconVisible = recipe.assignedToMachineMemory
                    description = buildDescription(resources, recipe)
                    isDescriptionVisible = true
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }
            } else if (editedRecipe == null && recipe.id == -1) {
                return NewRecipeState().apply {
                    name = recipe.name
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }
            } else if (editedRecipe == null && recipe.id == 0 && recipe.ownerType == Recipe.OwnerType.USER_RECIPE) {
                return MorningFromAppState().apply {
                    name = recipe.name
                    isFavoriteVisible = recipe.isFavorite
                    isMachineIconVisible = recipe.assignedToMachineMemory
                    description = buildDescription(resources, recipe)
                    isDescriptionVisible = true
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }

            } else if (editedRecipe != null && editedRecipe.id == 0 && editedRecipe.ownerType == Recipe.OwnerType.USER_RECIPE) {
                return MorningFromAppEditedState().apply {
                    name = editedRecipe.name
                    isFavoriteVisible = editedRecipe.isFavorite
                    isMachineIconVisible = editedRecipe.assignedToMachineMemory
                    description = buildDescription(resources, editedRecipe)
                    status = resources.getString(R.string.edited, DateUtil.buildEditedTimeForBrewScreen())
                    temperatureValue = editedRecipe.temperature
                    massOutput = editedRecipe.massOutput
                    watterOutput = editedRecipe.waterOutput
                    isCapsuleAttached = editedRecipe.capsule != null
                    capsuleUrl = editedRecipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }

            } else {
                return NewRecipeState().apply {
                    name = recipe.name
                    temperatureValue = recipe.temperature
                    massOutput = recipe.massOutput
                    watterOutput = recipe.waterOutput
                    isCapsuleAttached = recipe.capsule != null
                    capsuleUrl = recipe.capsule?.logoUrl
                    isWaterSeekbarEnabled = waterBypass
                }
            }
        }
    }

    /**
     * Each concrete subclass must give all of these a value. provideState fills only the
     * recipe-derived fields and relies on the class defaults for the rest.
     */
    abstract class State {
        abstract var name: String
        /**
         * Built by buildDescription from the recipe; subclasses start with an empty builder.
         */
        abstract var description: SpannableStringBuilder
        abstract var status: String

        abstract var temperatureValue: Int
        abstract var massOutput: Int
        /**
         * Holds the recipe's waterOutput.
         */
        abstract var watterOutput: Int

        abstract var isCapsuleAttached: Boolean
        abstract var capsuleUrl: String?

        abstract var isFavoriteVisible: Boolean
        abstract var isMachineIconVisible: Boolean
        abstract var isBothOptionsVisible: Boolean
        abstract var isDescriptionVisible: Boolean
        abstract var isStatusVisible: Boolean
        abstract var isEditBackgroundVisible: Boolean

        abstract var isWaterSeekbarEnabled: Boolean
        abstract var isSaveVisible: Boolean
        abstract var isResetVisible: Boolean
        /**
         * Selects which action set the bottom menu offers; NONE is used by every edited and new
         * state.
         */
        abstract var menuActivationType: RecipeActionConfigurator.ActivationType
        abstract var isMenuVisible: Boolean
        /**
         * True only in unedited and new-recipe states; every state that also shows Save and Reset
         * sets it to false.
         */
        abstract var canExitWithoutSave: Boolean
        /**
         * Follows canExitWithoutSave: true for unedited and new states, false for edited ones.
         */
        abstract var updateWaterAndMass: Boolean
        /**
         * Either 0 or a string resource id for the save-options dialog explanation; subclasses
         * switch between these by overriding.
         */
        abstract var saveMessageText: Int
    }

    /**
     * Default values for an unedited saved recipe: description and menu shown, with no status,
     * edit background, save or reset.
     */
    open class RoasterRecipeState : State() {
        override var name: String = ""
        override var description: SpannableStringBuilder = SpannableStringBuilder()
        override var status: String = ""

        override var temperatureValue: Int = 0
        override var massOutput: Int = 0
        override var watterOutput: Int = 0

        override var isCapsuleAttached: Boolean = false
        override var capsuleUrl: String? = null

        override var isFavoriteVisible: Boolean = false
        override var isMachineIconVisible: Boolean = false
        override var isBothOptionsVisible: Boolean = false
        /**
         * provideState also sets this to true explicitly in each unedited branch, which matches
         * this default.
         */
        override var isDescriptionVisible: Boolean = true
        override var isStatusVisible: Boolean = false
        override var isEditBackgroundVisible: Boolean = false

        override var isWaterSeekbarEnabled: Boolean = true
        override var isSaveVisible: Boolean = false
        override var isResetVisible: Boolean = false
        /**
         * The subclasses below override only this field, so every other unedited flag is shared.
         */
        override var menuActivationType: ActivationType = ActivationType.DETAILS_ROASTER
        override var isMenuVisible: Boolean = true
        /**
         * Unedited states are left freely; the edited states turn this off.
         */
        override var canExitWithoutSave: Boolean = true
        override var updateWaterAndMass: Boolean = true
        override var saveMessageText = 0
    }

    /**
     * Being a subclass, an instance also passes a RoasterRecipeState type check. Callers should
     * test the most specific type first.
     */
    open class UserRecipeState : RoasterRecipeState() {
        override var menuActivationType: ActivationType = ActivationType.DETAILS_MINE
    }

    /**
     * Also passes a UserRecipeState check; only its menu type differs.
     */
    class MorningFromAppState : UserRecipeState() {
        override var menuActivationType: ActivationType = ActivationType.RECENT_BREWING_WITHOUT_SAVING
    }

    /**
     * Changes only the menu actions; display and exit rules stay those of the roaster state.
     */
    class MachineRecipeState : RoasterRecipeState() {
        override var menuActivationType: ActivationType = ActivationType.DETAILS_MACHINE
    }

    /** edited option */
    open class EditedRoasterRecipeState : State() {
        /**
         * Base for edited saved recipes. It shows the status line and the edit background, hides
         * the menu, and shows Save and Reset.
         */
        override var name: String = ""
        override var description: SpannableStringBuilder = SpannableStringBuilder()
        override var status: String = ""

        override var temperatureValue: Int = 0
        override var massOutput: Int = 0
        override var watterOutput: Int = 0

        override var isCapsuleAttached: Boolean = false
        override var capsuleUrl: String? = null

        override var isFavoriteVisible: Boolean = false
        override var isMachineIconVisible: Boolean = false
        override var isBothOptionsVisible: Boolean = false
        override var isDescriptionVisible: Boolean = true
        /**
         * The status text filled in by provideState is shown only because this is true; unedited
         * states hide it.
         */
        override var isStatusVisible: Boolean = true
        override var isEditBackgroundVisible: Boolean = true

        override var isWaterSeekbarEnabled: Boolean = true
        override var isMenuVisible: Boolean = false

        /**
         * Leaving an edited state needs a save or reset decision, unlike the unedited states.
         */
        override var canExitWithoutSave: Boolean = false
        override var updateWaterAndMass: Boolean = false
        override var isResetVisible: Boolean = true
        override var isSaveVisible: Boolean = true
        override var menuActivationType: RecipeActionConfigurator.ActivationType = RecipeActionConfigurator.ActivationType.NONE
        /**
         * This roaster-level message is also what edited other-user recipes get, since they map to
         * this class.
         */
        override var saveMessageText: Int = R.string.save_options_dialog_explanation
    }

    /**
     * Own user recipes offer both save options, and no explanation message is set (0).
     */
    open class EditedUserRecipeState : EditedRoasterRecipeState() {
        override var isBothOptionsVisible: Boolean = true
        override var saveMessageText = 0
    }

    /**
     * Reverts the two fields its parent changed, back to the roaster values, while still being an
     * EditedUserRecipeState by type.
     */
    class MorningFromAppEditedState : EditedUserRecipeState() {
        override var isBothOptionsVisible: Boolean = false
        override var saveMessageText: Int = R.string.save_options_dialog_explanation
    }

    /**
     * Uses the machine-specific explanation for the save dialog instead of the general one.
     */
    class EditedMachineRecipeState : EditedRoasterRecipeState() {
        override var isBothOptionsVisible: Boolean = false
        override var saveMessageText: Int = R.string.save_machine_recipe_options_dialog_explanation
    }

    /**
     * Defaults for a recipe without a positive id: brew values only, with description, status,
     * icons, menu, save and reset all hidden.
     */
    open class NewRecipeState : State() {

        override var name: String = ""
        override var description: SpannableStringBuilder = SpannableStringBuilder()
        override var status: String = ""


        override var temperatureValue: Int = 0
        override var massOutput: Int = 0
        override var watterOutput: Int = 0

        override var isCapsuleAttached: Boolean = false
        override var capsuleUrl: String? = null

        override var isFavoriteVisible: Boolean = false
        override var isMachineIconVisible: Boolean = false
        override var isBothOptionsVisible: Boolean = false
        /**
         * provideState never sets description for this class, so it stays empty as well as hidden.
         */
        override var isDescriptionVisible: Boolean = false
        override var isStatusVisible: Boolean = false
        override var isEditBackgroundVisible: Boolean = false

        override var isWaterSeekbarEnabled: Boolean = true
        override var isMenuVisible: Boolean = false
        override var isResetVisible: Boolean = false
        override var isSaveVisible: Boolean = false
        override var menuActivationType: RecipeActionConfigurator.ActivationType = RecipeActionConfigurator.ActivationType.NONE

        override var canExitWithoutSave: Boolean = true
        override var updateWaterAndMass: Boolean = true
        override var saveMessageText = 0
    }

    /**
     * The edited variant adds Save and Reset and blocks free exit, but keeps the description,
     * status and menu hidden.
     */
    class NewEditedRecipeState : NewRecipeState() {
        override var canExitWithoutSave: Boolean = false
        override var updateWaterAndMass: Boolean = false
        override var isResetVisible: Boolean = true
        override var isSaveVisible: Boolean = true
    }

}
