/*
 * Decides which actions a recipe's bottom menu offers and which single icon goes on the right. The
 * choice depends on the current user id and the recipe's owner type, favourite flag, machine
 * fields and store data. build returns BottomMenuItem lists made from BottomMenuItemType values,
 * and provideRightAction picks a RightActionType for the screen named by ActivationType. Both
 * share the cart and sync checks, so the menu and the right icon agree on those conditions.
 */
package co.mirafen.morning.ui.bottom_menu

import androidx.annotation.DrawableRes
import co.mirafen.morning.R
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Recipe.OwnerType
import co.mirafen.morning.util.debugLog

class RecipeActionConfigurator {

    companion object {
        private const val TAG = "RecipeActionConfigurator"

        fun build(
            userId: String,
            recipe: Recipe,
            brewingWithoutSaving: Boolean = false
        ): List<BottomMenuItem> {
            return if (brewingWithoutSaving) {
                buildRecentBrewingWithoutSaving(recipe)
            } else {
                buildGeneralMenu(userId, recipe)
            }
        }

        private fun buildGeneralMenu(userId: String, recipe: Recipe): List<BottomMenuItem> {
            debugLog(TAG, "buildGeneralMenu: $recipe")
            val items = ArrayList<BottomMenuItemType>()

            // Rename is offered only for a modifiable USER_RECIPE whose userId matches the caller.
            // A user recipe owned by someone else gets neither rename nor the remove action
            // further down.
            if (recipe.isModifiable && recipe.ownerType == OwnerType.USER_RECIPE && recipe.userId == userId) {
                items.add(BottomMenuItemType.RENAME)
            }

            if (isAddToCardConditionPassed(recipe)) {
                items.add(BottomMenuItemType.ADD_TO_CART)
            }

            if (recipe.ownerType != OwnerType.MACHINE_RECIPE) {
                items.add(BottomMenuItemType.SHARE)
            }

            if (!recipe.isFavorite) {
                items.add(BottomMenuItemType.ADD_TO_FAVOURITE)
            } else {
                items.add(BottomMenuItemType.REMOVE_FROM_FAVOURITE)
            }

            // Added with no condition, so the general menu is never empty.
            items.add(BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES)

            // This needs syncedToMachine to be null, so a recipe with either sync value is left
            // out. A false value leads to SYNC instead.
            if (
                !recipe.isRecipeInMachine &&
                recipe.syncedToMachine == null &&
                recipe.ownerType != OwnerType.MACHINE_RECIPE
            ) {
                items.add(BottomMenuItemType.SAVE_TO_MACHINE)
            }

            if (isRecipeSyncedToMachine(recipe)) {
                items.add(BottomMenuItemType.SYNC)
            }

            if (recipe.ownerType == OwnerType.USER_RECIPE && recipe.userId == userId) {
                items.add(BottomMenuItemType.REMOVE_FROM_MINE_RECIPES)
            }

            if (recipe.ownerType == OwnerType.MACHINE_RECIPE) {
                items.add(BottomMenuItemType.REMOVE_FROM_MACHINE)
            }

            // The menu keeps the order of the add calls. For example, an own, modifiable,
            // favourite USER_RECIPE that is not for sale, not in the machine and has null sync
            // gives RENAME, SHARE, REMOVE_FROM_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES,
            // SAVE_TO_MACHINE, REMOVE_FROM_MINE_RECIPES.
            return items.map { it.toBottomMenuItem() }
        }

        /**
         * The recipe is not consulted, and the result is always just the save-as-copy action.
         */
        private fun buildRecentBrewingWithoutSaving(recipe: Recipe): List<BottomMenuItem> {
            val items = ArrayList<BottomMenuItemType>()

            items.add(BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES)

            return items.map { it.toBottomMenuItem() }
        }

        private fun isRecipeSyncedToMachine(recipe: Recipe): Boolean {
            // Only an explicit false counts, so both null and true return false.
            return recipe.syncedToMachine == false
        }

        private fun isAddToCardConditionPassed(recipe: Recipe): Boolean {
            // This needs forSale together with a productStore that has both shopifyProductId and
            // warehouseId set.
            return recipe.forSale && recipe.productStore != null &&
                    (recipe.productStore?.shopifyProductId != null && recipe.productStore?.warehouseId != null)
        }

        fun provideRightAction(recipe: Recipe, activationType: ActivationType): RightActionType {
            // Explore and roaster-details screens can only show the cart icon, and every other
            // screen can only show sync. So MY_RECIPE with a for-sale recipe still gets NOTHING
            // unless syncedToMachine is false.
            return if (addToCardIconScreens(activationType)) {
                if (isAddToCardConditionPassed(recipe))
                    RightActionType.ADD_TO_CARD
                else
                    RightActionType.NOTHING
            } else {
                if (isRecipeSyncedToMachine(recipe))
                    RightActionType.SYNC_ACTION
                else
                    RightActionType.NOTHING
            }
        }

        private fun addToCardIconScreens(activationType: ActivationType): Boolean {
            return when (activationType) {
                ActivationType.EXPLORE, ActivationType.ROASTER_DETAILS -> true
                else -> false
            }
        }
    }

    enum class RightActionType(@DrawableRes val resId: Int) {
        ADD_TO_CARD(R.drawable.ic_bottom_menu_item_add_to_cart),
        SYNC_ACTION(R.drawable.ic_bottom_menu_item_sync),
        /**
         * 0 is not a valid Android resource id, so this value has no icon to draw.
         */
        NOTHING(0);
    }

    enum class ActivationType {
        EXPLORE,
        ROASTER_DETAILS,
        MY_RECIPE,
        RECENT,
        RECENT_BREWING_WITHOUT_SAVING,
        DETAILS_ROASTER,
        DETAILS_MINE,
        DETAILS_MACHINE,
        NONE,
    }
}
