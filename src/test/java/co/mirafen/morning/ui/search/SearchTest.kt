/*
 * Exercises the recipe search opened from the Explore page: text matches arrive in pages of
 * twenty, and filters are chosen in a sheet and show as removable chips. search gets the screen
 * up, and view looks up ids in the current fragment. filter and tapFilter drive the sheet shown as
 * a dialog, scrolling it row by row until an entry's text appears. chips reads the chip bar back.
 * Each step waits with runUntil or settle before the next reads the screen.
 */
package co.mirafen.morning.ui.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.recipe.RecipeTabItem
import co.mirafen.morning.ui.home.recipe.awaitNames
import co.mirafen.morning.ui.home.recipe.homeTab
import co.mirafen.morning.ui.home.recipe.names
import co.mirafen.morning.ui.home.recipe.page
import co.mirafen.morning.ui.home.recipe.recipesHome
import co.mirafen.morning.ui.home.recipe.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The recipe search, opened from the Explore page's search field, and its filter sheet. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    /**
     * A getter, so each read sees StandIns.api as it is now.
     */
    private val api get() = StandIns.api

    /** The home screen's Explore page, and a tap on its search field. */
    private fun search(): AppDriver = recipesHome().homeTab(RecipeTabItem.EXPLORE).apply {
        page()!!.view!!.findViewById<View>(R.id.search_field).performClick()
        runUntil { fragment() is SearchFragment && fragment()!!.view != null }
    }

    /**
     * Looks in the current fragment's view, so it only works while SearchFragment is showing.
     */
    private fun AppDriver.view(id: Int): View = fragment()!!.view!!.findViewById(id)

    /** The filter chips on show, by their texts. */
    private fun AppDriver.chips(): List<String> {
        val chips = view(R.id.filter_recycler_view) as RecyclerView
        settle()
        // A hidden chip bar counts as no chips, even while its list still holds children.
        if (!chips.isShown) return emptyList()
        // Only attached children are read, so chips scrolled out of view would not be listed.
        return (0 until chips.childCount).map { chips.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    /** Opens the filter sheet, taps the filters [names] in it (scrolled to each) and then Done. */
    private fun AppDriver.filter(vararg names: String): AppDriver {
        view(R.id.filter_button).performClick()
        // The sheet counts as open once its Done button is shown.
        runUntil { dialog()?.findViewById<View>(R.id.doneButton)?.isShown == true }
        names.forEach { tapFilter(it) }
        tap("Done")
        // Done closes the sheet; the wait returns once no dialog is left.
        return runUntil { dialog() == null }
    }

    /** Taps the row [name] of the filter sheet on show, scrolling the sheet until it shows the row. */
    private fun AppDriver.tapFilter(name: String) {
        val list = dialog()!!.findViewById<RecyclerView>(R.id.recyclerView)
        var position = 0
        // Scrolls one position further on each pass until the row's text shows or the adapter's
        // end is passed. At the end the tap is tried anyway.
        while (name !in texts() && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            settle()
        }
        tap(name)
        settle()
    }

    @Test
    fun recipesAreFoundByTextAndFilterChipsInPagesOfTwenty() {
        // The 25 recipes 101 to 125 match the text, sorted by name; the first page holds 20 of
        // them.
        val lantern = (101..125).map { api.recipes.getValue(it).name }.sorted()
        val driver = search()
        try {
            (driver.view(R.id.search_field) as EditText).setText("Lantern")
            driver.awaitNames(*lantern.take(20).toTypedArray())
            assertEquals(lantern.take(20), driver.names())
            (driver.view(R.id.recycler_view) as RecyclerView).scrollToPosition(driver.rows().size - 1)
            driver.awaitNames(*lantern.toTypedArray())

            // Long cups from Japan: none by Lantern.
            driver.filter("Long", "Japan").runUntil { driver.names().isEmpty() }
            // The chips list the chosen filters in the app's order, here Japan before Long,
            // followed by Clear all.
            assertEquals(listOf("Japan", "Long", "Clear all"), driver.chips())
            // When nothing matches, the empty-result layout shows in place of the list.
            assertTrue(driver.view(R.id.no_search_result_layout).isShown)

            // One chip's cross takes its filter away.
            val chips = driver.view(R.id.filter_recycler_view) as RecyclerView
            (0 until chips.childCount).map { chips.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.text).text == "Japan" }.findViewById<View>(R.id.close_icon).performClick()
            // With Japan removed, only Long and the text remain, and they match one recipe.
            driver.awaitNames("Lantern Long Black")
            assertEquals(listOf("Long", "Clear all"), driver.chips())

            // Clear all drops every filter and brings back the first page of text matches.
            driver.tap("Clear all").awaitNames(*lantern.take(20).toTypedArray())
            assertEquals(emptyList<String>(), driver.chips())
            // The filter button's selected state shows whether any filter is active.
            assertFalse(driver.view(R.id.filter_button).isSelected)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theFilterSheetChoosesForSaleRoasterCountryAndCupSize() {
        val driver = search()
        try {
            driver.view(R.id.filter_button).performClick()
            driver.runUntil { driver.dialog()?.findViewById<View>(R.id.doneButton)?.isShown == true }
            // Five roasters until "Show all" shows the sixth.
            assertFalse("Nordlicht Kaffee" in driver.texts())
            driver.tapFilter("Show all")
            driver.tapFilter("Nordlicht Kaffee")
            driver.tapFilter("Germany")
            // Reset takes every choice back.
            driver.tap("Reset").settle()
            driver.tapFilter("For sale")
            driver.tapFilter("Nordlicht Kaffee")
            driver.tapFilter("Germany")
            driver.tapFilter("Long")
            driver.tap("Done").runUntil { driver.dialog() == null }

            driver.awaitNames("Nordlicht Lungo")
            // The chip order is country, roaster, for sale and cup size, not the order the rows
            // were tapped.
            assertEquals(listOf("Germany", "Nordlicht Kaffee", "For sale", "Long", "Clear all"), driver.chips())
            assertTrue(driver.view(R.id.filter_button).isSelected)
        } finally {
            driver.signOut()
        }
    }
}
