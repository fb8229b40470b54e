/*
 * Drives the home screen's Explore page through AppDriver and checks what its lists hold and which
 * GET requests StandIns.api recorded. Every test opens the page with explore(), which clears the
 * page's process-wide saved state and waits for the featured list and the roaster list to fill.
 * Every test closes with signOut in finally, so the next test starts signed out. Request checks
 * read only api.calls entries after a mark taken before the page opens, so requests from earlier
 * tests are not counted. Paging is checked twice: by the row names shown and by the query
 * parameters of the recorded requests.
 */
package co.mirafen.morning.ui.home.explore

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.model.Roaster
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.details.RoasterDetailsFragment
import co.mirafen.morning.ui.home.recipe.RecipeTabItem
import co.mirafen.morning.ui.home.recipe.homeTab
import co.mirafen.morning.ui.home.recipe.names
import co.mirafen.morning.ui.home.recipe.page
import co.mirafen.morning.ui.home.recipe.recipesHome
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Explore page: featured roasters, all roasters with the partner switch and the country filter, a roaster's recipes. */
@RunWith(AppTestRunner::class)
class ExploreTest {
    /**
     * A getter, so every use reads StandIns.api again instead of keeping the instance seen when
     * the test object was built.
     */
    private val api get() = StandIns.api
    /**
     * Expected order of the first featured roaster's recipes: the names of recipes 101 to 125,
     * sorted without regard to case. take(20) is the first page and the whole list is both pages.
     */
    private val lantern = (101..125).map { api.recipes.getValue(it).name }.sortedBy { it.lowercase() }

    /** Opens the home screen's Explore page, as in a fresh process, and waits for the featured roasters and the roaster list. */
    private fun explore(): AppDriver {
        // The page keeps its state across its instances for the process's life; each test is a new start.
        ExploreFragment.exploreFragmentState.apply {
            // Every saved field is reset, so a collapsed header, a filter position, a list scroll
            // or a selected roaster left by an earlier test cannot be restored into this one.
            isHeaderScrollCollapsed = null; recipeItemFilterPosition = null; roasterListState = null
            roasterListResetScroll = false; selectedRoasterIndex = null; filterSize = null
        }
        // Waits until the banner adapter has at least one item and the paging adapter has loaded
        // at least one roaster, so callers start with both lists filled.
        return recipesHome().homeTab(RecipeTabItem.EXPLORE).apply {
            runUntil { list(R.id.banner_recycler_view).adapter!!.itemCount > 0 && roasters().isNotEmpty() }
        }
    }

    /**
     * Looks in the current page's view first and falls back to the whole activity when there is no
     * page or the page's view has no view with that id.
     */
    private fun AppDriver.list(id: Int): RecyclerView = page()?.view?.findViewById(id) ?: activity.findViewById(id)

    /** The names of the roasters the list holds (those loaded so far). */
    private fun AppDriver.roasters(): List<String> =
        ((list(R.id.reaster_recycler_view).adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items ?: emptyList<Any>())
            .map { (it as Roaster).name }

    /**
     * Compares the whole ordered list, so an extra row, a missing row or a different order keeps
     * it waiting.
     */
    private fun AppDriver.awaitRoasters(vararg names: String): AppDriver = runUntil { roasters() == names.toList() }

    /** Scrolls the list [id] to its last row, which asks for the next page. */
    private fun AppDriver.scrollToEnd(id: Int): AppDriver = apply {
        // Jumps straight to the last adapter position. settle() then lets layout run and lets the
        // paging adapter issue its next-page request.
        list(id).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        settle()
    }

    /** The API calls made since [mark] whose text starts with [prefix]. */
    private fun calls(mark: Int, prefix: String) = api.calls.drop(mark).filter { it.startsWith(prefix) }

    /**
     * Chip 0 is the whole roaster list and chips 1 to 3 are the featured roasters. Clicking chip
     * 1's icon loads its 25 recipes as 20 and then 5.
     */
    @Test
    fun theFeaturedRoastersShowAsCardsAndChipsAndAChipShowsItsRecipesByPagesUntilTheLast() {
        // The mark is taken before explore(), so the page's own first requests fall after it.
        val mark = api.calls.size
        val driver = explore()
        try {
            // The first featured card shows a roaster's name and its city and country.
            assertTrue(driver.texts().containsAll(listOf("Lantern Roastery", "Singapore, Singapore")))
            // The chips: the whole list first, then the three featured roasters.
            driver.runUntil { driver.list(R.id.chips_recycler_view).adapter!!.itemCount == 4 }
            assertEquals(4, driver.list(R.id.chips_recycler_view).adapter!!.itemCount)

            val chips = driver.list(R.id.chips_recycler_view)
            // A view holder exists only once the chips list has laid out row 1, so the click waits
            // for it.
            driver.runUntil { chips.findViewHolderForAdapterPosition(1) != null }
            chips.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.flIconButton).performClick()
            // runCatching turns an exception from names() into false, so the wait keeps going
            // while the list is still changing over to the recipes.
            driver.runUntil { runCatching { driver.names(R.id.reaster_recycler_view).size == 20 }.getOrDefault(false) }
            assertEquals(lantern.take(20), driver.names(R.id.reaster_recycler_view))
            // The total count shows even though only 20 rows are loaded.
            assertTrue("25 recipes" in driver.texts())

            // Scrolling to row 20 asks for the second page, which brings the count to 25.
            driver.scrollToEnd(R.id.reaster_recycler_view).runUntil { driver.names(R.id.reaster_recycler_view).size == 25 }
            assertEquals(lantern, driver.names(R.id.reaster_recycler_view))
            // The second page was short: scrolling to the end again asks for no more.
            driver.scrollToEnd(R.id.reaster_recycler_view).runUntil(500)
            // substringAfterLast('&') keeps the last query parameter. Pages are asked for by index
            // (0, then 1), and there are exactly two requests, so the 5-row page ended the paging.
            assertEquals(listOf("from=0", "from=1"), calls(mark, "GET recipes/roaster/1?").map { it.substringAfterLast('&') })
        } finally {
            driver.signOut()
        }
    }

    /**
     * Tab 0 of the switcher lists partner roasters and tab 1 lists the others. The country filter
     * then narrows whichever tab is showing.
     */
    @Test
    fun allRoastersArePagedByPartnerOrNotAndFilteredByCountry() {
        val mark = api.calls.size
        val driver = explore()
        try {
            driver.awaitRoasters("Kissa Hoshi", "Lantern Roastery", "Nordlicht Kaffee")
            assertEquals(listOf("Kissa Hoshi", "Lantern Roastery", "Nordlicht Kaffee"), driver.roasters())
            val switcher = driver.page()!!.view!!.findViewById<TabLayout>(R.id.tl_roaster_switcher)
            // Per the request check below, selecting tab 1 requests roasters with isPartner=false.
            switcher.getTabAt(1)!!.select()
            driver.awaitRoasters("Bluegum Coffee", "Hafen Roester", "Little Lion")
            assertEquals(listOf("Bluegum Coffee", "Hafen Roester", "Little Lion"), driver.roasters())

            // The filter sheet: Germany.
            driver.page()!!.view!!.findViewById<View>(R.id.iv_filter).performClick()
            // The filter sheet fills its country list asynchronously, so the tap waits for the
            // text.
            driver.runUntil { "Germany" in driver.texts() }
            driver.tap("Germany").settle()
            // The choice is applied only when Done in the dialog is pressed.
            driver.dialog()!!.findViewById<View>(R.id.doneButton).performClick()
            driver.awaitRoasters("Hafen Roester")
            assertEquals(listOf("Hafen Roester"), driver.roasters())
            // Going back to tab 0 keeps the country filter, so the partner list is requested with
            // the same countries parameter.
            switcher.getTabAt(0)!!.select()
            driver.awaitRoasters("Nordlicht Kaffee")
            assertEquals(listOf("Nordlicht Kaffee"), driver.roasters())

            // Each list came in one page (shorter than 20), and no further page was asked for.
            assertEquals(listOf(
                "isPartner=true", "isPartner=false", "isPartner=false&countries=2", "isPartner=true&countries=2"
            ), calls(mark, "GET roasters?").map { it.substringAfter("skip=0&") }.distinct())
            // Every roasters request had skip=0, so no list asked for a second page. distinct()
            // above merges repeated requests with the same query.
            assertTrue(calls(mark, "GET roasters?").none { "skip=0" !in it })
        } finally {
            driver.signOut()
        }
    }

    /**
     * Opens a roaster's details from the list. The details screen shows the roaster's place and
     * count and pages its recipes 20 at a time, in the same order as the chip list.
     */
    @Test
    fun aRoastersDetailsShowWhereItIsAndItsRecipesByPages() {
        val driver = explore()
        try {
            // runCatching treats an exception from names() as not ready yet. The wait uses >= 20
            // because the second page may already have arrived.
            driver.tap("Lantern Roastery").reach<RoasterDetailsFragment>()
                .runUntil { runCatching { driver.names(R.id.rv_roaster_list).size >= 20 }.getOrDefault(false) }
            assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Lantern Roastery", "Singapore, Singapore", "25 recipes")))
            // take(20) on both sides keeps the check true whether or not the second page has
            // loaded.
            assertEquals(lantern.take(20), driver.names(R.id.rv_roaster_list).take(20))
            driver.scrollToEnd(R.id.rv_roaster_list).runUntil { driver.names(R.id.rv_roaster_list).size == 25 }
            assertEquals(lantern, driver.names(R.id.rv_roaster_list))
        } finally {
            driver.signOut()
        }
    }
}
