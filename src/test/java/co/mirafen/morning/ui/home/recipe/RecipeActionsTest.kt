/*
 * Drives each entry of a recipe's action menu end to end. Every test seeds a fresh user through
 * recipesHome, adding recipes, favourites or machine state to StandIns.api before the app
 * launches. It then opens a list tab and waits with awaitNames, opens the row's menu with more and
 * taps the entry. Results are checked twice: on screen through names and texts, and in the state
 * the app wrote back to StandIns.api, so each action is shown to reach the service. Each test
 * signs out in finally, so a failed assertion still leaves the next test with a clean session.
 */
package co.mirafen.morning.ui.home.recipe

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The jobs of a recipe's action menu, each from the list where the user opens it. */
@RunWith(AppTestRunner::class)
class RecipeActionsTest {
    /**
     * Both are getters, not stored values, so every read looks up StandIns.api and the
     * AppDriver.USER user as they stand now and sees what the app has changed since.
     */
    private val api get() = StandIns.api
    private val user get() = api.user(AppDriver.USER)

    @Test
    fun aRecipeIsRenamedButNotToAnEmptyName() {
        val driver = recipesHome { api.ownRecipe(it, "Morning One") }.homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One")
        try {
            // The rename dialog is built after the menu tap returns, so the wait holds until its
            // text field exists before the dialog is read.
            driver.more("Morning One").tap("Rename").runUntil { driver.dialog()?.findViewById<EditText>(R.id.editText) != null }
            val dialog = driver.dialog()!!
            // An empty name must keep the dialog open and put the error on the TextInputLayout
            // rather than close it.
            dialog.findViewById<EditText>(R.id.editText).setText("")
            dialog.findViewById<android.view.View>(R.id.btnok).performClick()
            assertEquals("This field cannot be empty", dialog.findViewById<TextInputLayout>(R.id.input).error.toString())

            dialog.findViewById<EditText>(R.id.editText).setText("Morning Best")
            dialog.findViewById<android.view.View>(R.id.btnok).performClick()
            driver.awaitNames("Morning Best")
            assertEquals(listOf("Morning Best"), driver.names())
            // single also proves the rename did not create a second recipe for the user.
            assertEquals("Morning Best", api.recipes.values.single { it.owner == AppDriver.USER }.name)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aRecipeIsAddedToTheFavouritesAndRemovedAgain() {
        val driver = recipesHome { api.ownRecipe(it, "Morning One") }.homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One")
        try {
            // The id comes from the service so the favourites set, which holds ids, can be
            // compared exactly.
            val id = api.recipes.values.single { it.owner == AppDriver.USER }.id
            driver.more("Morning One").tap("Add to favourites").runUntil { id in user.favourites }
            driver.runUntil(1000) // the app takes in the service's answer
            // Comparing the whole set proves no other recipe was favourited along with this one.
            assertEquals(setOf(id), user.favourites)

            // The same menu now offers removal, because its entry follows the recipe's favourite
            // state.
            driver.more("Morning One").tap("Remove from favourites").runUntil { user.favourites.isEmpty() }
            assertTrue(user.favourites.isEmpty())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun oneRecipeOrSeveralAreSavedToTheMachine() {
        val driver = recipesHome { for (name in listOf("Morning One", "Morning Two", "Morning Three")) api.ownRecipe(it, name) }
            .homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One", "Morning Three", "Morning Two")
        try {
            // The machine comes from recipesHome's default argument, so activeMachine is set here.
            val machine = user.activeMachine!!
            // The three names are distinct, so associate keeps one id per name.
            val ids = api.recipes.values.filter { it.owner == AppDriver.USER }.associate { it.name to it.id }
            driver.more("Morning One").tap("Save to machine").runUntil { machine.slot(ids.getValue("Morning One")) != null }
            // inMemory marks a recipe held in the machine's active slots, as opposed to the hidden
            // list the full-machine test reaches.
            assertTrue(machine.slot(ids.getValue("Morning One"))!!.inMemory)

            // Several at once: a tap on each one's picture selects it, then the bar's action saves them.
            driver.select("Morning Two").select("Morning Three")
            // Two picture taps give the selection bar the count 2.
            assertTrue("2 selected" in driver.texts())
            driver.click(R.id.main_action).runUntil { machine.slot(ids.getValue("Morning Two")) != null && machine.slot(ids.getValue("Morning Three")) != null }
            // The machine starts with recipe ids 9001, 9002 and 9003, and the saves add the three
            // own ids. The left list equals the sorted slots only while every own id sorts after
            // 9003.
            assertEquals(listOf(9001, 9002, 9003) + ids.values.sorted(), machine.slots.map { it.recipeId }.sorted())
            assertTrue(machine.slots.all { it.inMemory })
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aFullMachineSaysSoAndOpensTheMachineTab() {
        // recipeSlots = 3 with the machine's three starting recipes already in place leaves no
        // free slot, so this save must report the machine full.
        val driver = recipesHome { api.ownRecipe(it, "Morning One"); it.activeMachine!!.recipeSlots = 3 }
            .homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One")
        try {
            driver.more("Morning One").tap("Save to machine").runUntil { "Machine is full" in driver.texts() }
            // The recipe went to the machine's hidden list.
            assertFalse(user.activeMachine!!.slots.last().inMemory)
            // Manage opens the machine tab, which lists the three starting recipes followed by the
            // one that did not fit.
            driver.tap("Manage").awaitNames("Espresso", "Lungo", "Ristretto", "Morning One")
            assertTrue("3 of 3 recipes in the machine" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun anOwnRecipeIsDeleted() {
        val driver = recipesHome { api.ownRecipe(it, "Morning One"); api.ownRecipe(it, "Morning Two") }
            .homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One", "Morning Two")
        try {
            // Deleting one of two recipes must leave the other, both in the list and in the
            // service.
            driver.more("Morning One").tap("Delete recipe").awaitNames("Morning Two")
            assertEquals(listOf("Morning Two"), api.recipes.values.filter { it.owner == AppDriver.USER }.map { it.name })
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aCopyIsSavedToMyRecipes() {
        val driver = recipesHome { api.ownRecipe(it, "Morning One") }.homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One")
        try {
            // The copy is named with the suffix (copy) and lists right after the original.
            driver.more("Morning One").tap("Save a copy to My Recipes").awaitNames("Morning One", "Morning One (copy)")
            assertEquals(listOf("Morning One", "Morning One (copy)"), api.recipes.values.filter { it.owner == AppDriver.USER }.map { it.name })
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theShareSheetCarriesALinkThatOpensTheRecipe() {
        val driver = recipesHome { api.ownRecipe(it, "Morning One") }.homeTab(RecipeTabItem.MY_RECIPES).awaitNames("Morning One")
        try {
            // driver.outside records the intents the app sends outside itself; sharing sends one
            // chooser that wraps the actual send intent in EXTRA_INTENT.
            driver.more("Morning One").tap("Share").runUntil { driver.outside.isNotEmpty() }
            val chooser = driver.outside.single { it.action == Intent.ACTION_CHOOSER }
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // Messaging and mail apps take the link as plain text.
            assertEquals("text/plain", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
            val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // substringAfter splits at the first colon and space, which comes just before the
            // link. Rebuilding the text around the link therefore checks the whole message.
            val link = text.substringAfter(": ")
            assertEquals("Try the recipe Morning One on Morning: $link", text)
            // The link opens the app again.
            driver.open(Uri.parse(link)).runUntil { driver.fragment() is EspressoFragment && "Morning One" in driver.texts() }
            assertTrue("Morning One" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aMachineRecipeIsRemovedFromTheMachine() {
        // toggle(1) switches My recipes to the machine's list, which holds the three recipes the
        // machine starts with.
        val driver = recipesHome().homeTab(RecipeTabItem.MY_RECIPES).toggle(1).awaitNames("Espresso", "Lungo", "Ristretto")
        try {
            driver.more("Lungo").tap("Remove from machine").awaitNames("Espresso", "Ristretto")
            // Removing Lungo leaves 9001 and 9003, so Lungo held the middle slot, 9002.
            assertEquals(listOf(9001, 9003), user.activeMachine!!.slots.map { it.recipeId })
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun anOutOfDateMachineRecipeIsSyncedAfterAsking() {
        val driver = recipesHome { api.onMachine(it, api.ownRecipe(it, "Morning One").id) }
        val recipe = api.recipes.values.single { it.owner == AppDriver.USER }
        // The recipe is put on the machine before launch and its version is raised afterwards, so
        // the machine's copy is older than the service's. That difference is what the Sync with
        // machine entry acts on.
        recipe.version++
        try {
            driver.homeTab(RecipeTabItem.MY_RECIPES).toggle(1).awaitNames("Espresso", "Lungo", "Ristretto", "Morning One")
            driver.more("Morning One").tap("Sync with machine").runUntil { "Sync this recipe with the machine?" in driver.texts() }
            // The machine slot only takes the new version after the confirmation is answered with
            // Yes.
            driver.tap("Yes").runUntil { user.activeMachine!!.slot(recipe.id)!!.version == recipe.version }
            assertEquals(recipe.version, user.activeMachine!!.slot(recipe.id)!!.version)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aRecipeForSaleGoesIntoTheShopCart() {
        // Favouriting recipe 201 before launch places it in the favourites list that toggle(2)
        // shows.
        val driver = recipesHome { it.favourites += 201 }.homeTab(RecipeTabItem.MY_RECIPES).toggle(2).awaitNames("Nordlicht Gold")
        try {
            // The wait needs both effects: the cart entry in the service, and an outgoing intent
            // that carries a URI.
            driver.more("Nordlicht Gold").tap("Add to cart").runUntil { user.cart.isNotEmpty() && driver.outside.any { it.data != null } }
            assertEquals(listOf("7/4401"), user.cart)
            // The newest outgoing intent with data must open the product page matching the cart
            // entry.
            assertTrue(driver.outside.last { it.data != null }.dataString!!.startsWith("https://shop.example/products/4401"))
        } finally {
            driver.signOut()
        }
    }
}
