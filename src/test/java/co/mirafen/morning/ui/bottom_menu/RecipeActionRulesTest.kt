/*
 * Plain JUnit tests of RecipeActionConfigurator. build() gives the menu items for a recipe as seen
 * by a given user, and provideRightAction() gives the single icon on a recipe card for the screen
 * the card is on. recipe() builds a Recipe that varies only in owner type, owner, machine state,
 * favourite and sale. menu() turns the built items into BottomMenuItemType values, so whole
 * ordered lists can be compared.
 */
package co.mirafen.morning.ui.bottom_menu

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.Recipe.OwnerType
import co.mirafen.morning.model.RecipeCoffee
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.ADD_TO_CART
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.ADD_TO_FAVOURITE
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.REMOVE_FROM_FAVOURITE
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.REMOVE_FROM_MACHINE
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.REMOVE_FROM_MINE_RECIPES
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.RENAME
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.SAVE_AS_COPY_TO_MY_RECIPES
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.SAVE_TO_MACHINE
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.SHARE
import co.mirafen.morning.ui.bottom_menu.BottomMenuItemType.SYNC
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator.ActivationType
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator.RightActionType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which actions a recipe's menu offers, by the recipe's owner and where it stands on the machine. */
class RecipeActionRulesTest {
    /**
     * The user id that build() compares with a recipe's userId: a USER_RECIPE carrying this id
     * counts as the user's own.
     */
    private val me = "ana@example.com"

    /**
     * Builds recipe 7 with only the fields the rules read: only a user's recipe is modifiable, a
     * product store is attached only when the recipe is for sale, and synced defaults to null.
     */
    private fun recipe(owner: OwnerType, userId: String? = null, synced: Boolean? = null, inMemory: Boolean = false,
                       favourite: Boolean = false, forSale: Boolean = false) = Recipe(
        id = 7, ownerType = owner, isModifiable = owner == OwnerType.USER_RECIPE, userId = userId, syncedToMachine = synced,
        assignedToMachineMemory = inMemory, isFavorite = favourite, forSale = forSale,
        productStore = if (forSale) RecipeCoffee.ProductStore(7, 4401) else null,
        pressureProfile = null, bloomDuration = null, capsule = null, roaster = null, user = null
    )

    /**
     * Maps each item back to its type by ordinal, so the test expects item ids to equal
     * BottomMenuItemType ordinals; the order of the list is asserted as well.
     */
    private fun menu(recipe: Recipe, withoutSaving: Boolean = false) =
        RecipeActionConfigurator.build(me, recipe, withoutSaving).map { BottomMenuItemType.values()[it.id] }

    @Test
    fun eachOwnerGetsItsActions() {
        // With synced left null, SAVE_TO_MACHINE is offered and SYNC is not.
        assertEquals(listOf(RENAME, SHARE, ADD_TO_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, SAVE_TO_MACHINE, REMOVE_FROM_MINE_RECIPES),
            menu(recipe(OwnerType.USER_RECIPE, userId = me)))
        // Another user's recipe can be neither renamed nor deleted.
        assertEquals(listOf(SHARE, ADD_TO_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, SAVE_TO_MACHINE),
            menu(recipe(OwnerType.USER_RECIPE, userId = "other@example.com")))
        // A roaster's favourite that is for sale gains ADD_TO_CART first and REMOVE_FROM_FAVOURITE
        // in place of ADD_TO_FAVOURITE, but offers no rename or removal.
        assertEquals(listOf(ADD_TO_CART, SHARE, REMOVE_FROM_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, SAVE_TO_MACHINE),
            menu(recipe(OwnerType.ROASTER_RECIPE, favourite = true, forSale = true)))
        // The machine's own recipes are not shared nor saved to it again; they leave the machine instead.
        assertEquals(listOf(ADD_TO_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, REMOVE_FROM_MACHINE),
            menu(recipe(OwnerType.MACHINE_RECIPE, synced = true, inMemory = true)))
        // A recipe brewed without saving only offers a copy.
        assertEquals(listOf(SAVE_AS_COPY_TO_MY_RECIPES), menu(recipe(OwnerType.USER_RECIPE, userId = me), withoutSaving = true))
    }

    @Test
    fun aRecipeOnTheMachineIsSyncedWhenOutOfDateAndNotSavedAgain() {
        // synced = false together with inMemory puts SYNC where SAVE_TO_MACHINE stood.
        assertEquals(listOf(RENAME, SHARE, ADD_TO_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, SYNC, REMOVE_FROM_MINE_RECIPES),
            menu(recipe(OwnerType.USER_RECIPE, userId = me, synced = false, inMemory = true)))
        // On the hidden list (not in memory) and up to date: neither saved again nor synced.
        assertEquals(listOf(RENAME, SHARE, ADD_TO_FAVOURITE, SAVE_AS_COPY_TO_MY_RECIPES, REMOVE_FROM_MINE_RECIPES),
            menu(recipe(OwnerType.USER_RECIPE, userId = me, synced = true)))
    }

    @Test
    fun theCardsIconIsTheCartOnExploreAndSyncElsewhere() {
        // For sale and out of date at once, so the right action depends only on the screen the
        // card is shown on.
        val forSaleOutOfDate = recipe(OwnerType.ROASTER_RECIPE, synced = false, forSale = true)
        assertEquals(RightActionType.ADD_TO_CARD, RecipeActionConfigurator.provideRightAction(forSaleOutOfDate, ActivationType.EXPLORE))
        assertEquals(RightActionType.SYNC_ACTION, RecipeActionConfigurator.provideRightAction(forSaleOutOfDate, ActivationType.MY_RECIPE))
        // Not for sale and with synced null, the Explore card shows no right action.
        assertEquals(RightActionType.NOTHING, RecipeActionConfigurator.provideRightAction(recipe(OwnerType.ROASTER_RECIPE), ActivationType.EXPLORE))
    }
}
