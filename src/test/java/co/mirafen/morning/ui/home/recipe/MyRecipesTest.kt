/*
 * Tests the My recipes page of the home screen. Toggle 0 is Mine, 1 is Machine and 2 is
 * Favourites. Each test fills the user's data through recipesHome's setup lambda before the page
 * opens and reads the page through names(), rows() and texts(). The machine list is checked for
 * its order, for the divider between shown and hidden recipes and for the slot counts. Drags,
 * multi-select removal and the hint's dismissal are checked in both the UI and the machine's slots
 * in StandIns.api. Every test signs out in finally.
 */
package co.mirafen.morning.ui.home.recipe

import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.UserState
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The My recipes page of the home screen: its Mine, Machine and Favourites lists and the machine list's editing. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a common phone: the machine list shows all its rows, so drags need no scrolling
class MyRecipesTest {
    /**
     * A getter, so every use reads the current StandIns.api.
     */
    private val api get() = StandIns.api
    /**
     * Reads AppDriver.USER's record again on every use, so its fields reflect the latest requests.
     */
    private val user get() = api.user(AppDriver.USER)

    /** Scrolls the list to its last row, which asks for the next page. */
    private fun AppDriver.scrollToEnd(): AppDriver = apply {
        // Jumps to the last row. settle() lets the list's next-page request run.
        page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(rows().size - 1)
        settle()
    }

    /** The home screen's My recipes page on the machine list (a machine of three slots with its own three recipes), set up by [setUp]. */
    private fun machineList(setUp: (UserState) -> Unit = {}): AppDriver =
        recipesHome { it.activeMachine!!.recipeSlots = 3; setUp(it) }.homeTab(RecipeTabItem.MY_RECIPES).toggle(1)

    /**
     * 25 own recipes named Morning 01 to Morning 25. %02d pads the number, so the names also sort
     * in list order. The first page shows 20 and scrolling brings in 5 more.
     */
    @Test
    fun myOwnRecipesComeByPagesOfTwenty() {
        val names = (1..25).map { "Morning %02d".format(it) }
        // The recipes are created in the setup lambda, before the page first loads.
        val driver = recipesHome { user -> names.forEach { api.ownRecipe(user, it) } }.homeTab(RecipeTabItem.MY_RECIPES)
        try {
            driver.awaitNames(*names.take(20).toTypedArray())
            assertEquals(names.take(20), driver.names())
            driver.scrollToEnd().awaitNames(*names.toTypedArray())
            assertEquals(names, driver.names())
        } finally {
            driver.signOut()
        }
    }

    /**
     * 22 favourites (101 to 122), shown newest first, so the expected names are in reverse. There
     * are 20 on the first page and 2 on the next.
     */
    @Test
    fun myFavouritesComeByPagesOfTwenty() {
        val ids = (101..122).toList()
        val driver = recipesHome { it.favourites += ids }.homeTab(RecipeTabItem.MY_RECIPES).toggle(2)
        try {
            // The newest favourite first.
            val names = ids.reversed().map { api.recipes.getValue(it).name }
            driver.awaitNames(*names.take(20).toTypedArray())
            assertEquals(names.take(20), driver.names())
            driver.scrollToEnd().awaitNames(*names.toTypedArray())
            assertEquals(names, driver.names())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theMachineListShowsItsShownAndHiddenRecipesAndTheSlotsUsed() {
        // The three slots are filled by the machine's own three recipes, so the added own recipe
        // ends up below the divider, as a hidden one.
        val driver = machineList { api.onMachine(it, api.ownRecipe(it, "Morning One").id) }
        try {
            driver.awaitNames("Espresso", "Lungo", "Ristretto", "Morning One")
            val rows = driver.rows()
            // Row 0 is the drag and drop hint.
            assertTrue(rows[0] is RecentRecipeItem.Alert)
            // The divider stands between the recipes the machine shows and those it holds hidden.
            assertEquals(4, rows.indexOfFirst { it is RecentRecipeItem.DragAndDropArea })
            // Three shown out of three slots and one hidden.
            assertTrue(driver.texts().containsAll(listOf("3 of 3 recipes in the machine", "Not on the machine (1)")))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun machineRecipesAreReorderedAndHiddenByDragAndDrop() {
        val driver = machineList { api.onMachine(it, api.ownRecipe(it, "Morning One").id) }
            .awaitNames("Espresso", "Lungo", "Ristretto", "Morning One")
        // single() holds because the user owns exactly one recipe, the one added in the setup
        // lambda.
        val own = api.recipes.values.single { it.owner == AppDriver.USER }.id
        val machine = user.activeMachine!!
        try {
            // Rows: the hint, Espresso, Lungo, Ristretto, the divider, Morning One.
            driver.drag("Ristretto", 1).awaitNames("Ristretto", "Espresso", "Lungo", "Morning One")
            // The dragged recipe's id moves to the front of the slots, and the own recipe stays
            // last.
            driver.runUntil { machine.slots.map { it.recipeId } == listOf(9003, 9001, 9002, own) }
            assertEquals(listOf(9003, 9001, 9002, own), machine.slots.map { it.recipeId })

            // Below the divider: the machine hides it.
            driver.drag("Lungo", 4).runUntil { machine.slots.count { it.inMemory } == 2 }
            // Dropping at the divider's position hides Lungo, which leaves two shown slots. The
            // hidden slots' order is not fixed, so they are compared as a set.
            assertEquals(listOf(9003, 9001), machine.slots.filter { it.inMemory }.map { it.recipeId })
            assertEquals(setOf(9002, own), machine.slots.filter { !it.inMemory }.map { it.recipeId }.toSet())
            // The counts follow: two of three shown and two hidden.
            driver.runUntil { "2 of 3 recipes in the machine" in driver.texts() }
            assertTrue("Not on the machine (2)" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    /**
     * Selects two recipes and removes both with one action, leaving only the third in the
     * machine's slots.
     */
    @Test
    fun severalRecipesAreRemovedFromTheMachineAtOnce() {
        val driver = machineList().awaitNames("Espresso", "Lungo", "Ristretto")
        try {
            // Selecting rows puts the page in selection mode, with a count and the remove action.
            driver.select("Espresso").select("Ristretto")
            assertTrue(driver.texts().containsAll(listOf("2 selected", "Remove from machine")))
            // Both removals reach the machine, and only the unselected recipe's slot is left.
            driver.click(R.id.main_action).awaitNames("Lungo")
            assertEquals(listOf(9002), user.activeMachine!!.slots.map { it.recipeId })
        } finally {
            driver.signOut()
        }
    }

    /**
     * Dismisses the drag and drop hint and checks that it stays gone after leaving the machine
     * list and coming back.
     */
    @Test
    fun theDragAndDropHintStaysDismissed() {
        val hint = "Drag and drop to choose which recipes the machine shows"
        val driver = machineList().awaitNames("Espresso", "Lungo", "Ristretto")
        try {
            assertTrue(hint in driver.texts())
            driver.page()!!.view!!.findViewById<android.view.View>(R.id.tv_dismiss).performClick()
            // settle() after the row disappears lets layout drop the hint's text before the check.
            driver.runUntil { driver.rows().none { it is RecentRecipeItem.Alert } }.settle()
            assertFalse(hint in driver.texts())
            // Not on coming back to the list either.
            driver.toggle(0).toggle(1).awaitNames("Espresso", "Lungo", "Ristretto")
            assertTrue(driver.rows().none { it is RecentRecipeItem.Alert })
        } finally {
            driver.signOut()
        }
    }
}
