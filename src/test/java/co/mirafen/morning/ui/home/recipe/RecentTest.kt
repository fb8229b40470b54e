/*
 * Drives the home screen's Recent tab through AppDriver against StandIns.api and checks what it
 * lists. Each test seeds brews for the user inside recipesHome, opens the RECENT tab, waits for
 * the expected names, then asserts the rows. Each test signs out in a finally block. The tests
 * cover grouping by day with the summary figures and paging, a brew at the device's midnight, and
 * the machine's list with its empty state.
 */
package co.mirafen.morning.ui.home.recipe

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListDialog
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.TextComb
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The Recent page of the home screen: my brews and the machine's. */
@RunWith(AppTestRunner::class)
class RecentTest {
    private val api get() = StandIns.api

    @Test
    fun myRecentBrewsComeByDayWithTheirFiguresAndByPagesOfDates() {
        // 25 brews of the Lantern recipes 101-125, newest first: 3 today, 20 two days ago, 2 forty days ago.
        val now = Instant.now()
        // i 0-2 fall 1-3 minutes ago, i 3-22 two days earlier less 3-22 minutes, and i 23-24 forty
        // days earlier less 23-24 minutes, so index order stays newest first.
        val dates = (0 until 25).map { i ->
            when {
                i < 3 -> now.minusSeconds(60L * (i + 1))
                i < 23 -> now.minus(Duration.ofDays(2)).minusSeconds(60L * i)
                else -> now.minus(Duration.ofDays(40)).minusSeconds(60L * i)
            }
        }
        val names = (101..125).map { api.recipes.getValue(it).name }
        // Brew i uses recipe 101+i, so names lines up with dates index for index.
        val driver = recipesHome { user -> dates.forEachIndexed { i, date -> api.brewed(user, 101 + i, date = date) } }
            .homeTab(RecipeTabItem.RECENT)
        try {
            // Only the first 20 names are awaited here; the last 5 appear only after scrolling.
            driver.awaitNames(*names.take(20).toTypedArray())
            val today = now.atZone(ZoneOffset.UTC).toLocalDate()
            val days = dates.map { it.atZone(ZoneOffset.UTC).toLocalDate() }
            val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            // Counts are taken in UTC days. Today gives 3; the week count is 23 when two days ago
            // is still on or after Monday, else 3; the month count is likewise 23 or 3. The
            // forty-day brews are never counted in the month, since no month is that long.
            val figures = RecentRecipeItem.Statistics(-3, days.count { it == today }, days.count { !it.isBefore(monday) },
                days.count { it.year == today.year && it.month == today.month })
            // Waits until the first row equals the figures, because the figures row can show
            // before all counts are in.
            driver.runUntil { driver.rows().firstOrNull() == figures }
            assertEquals(figures, driver.rows().first())

            // The last row asks for the brews before its date.
            val list = driver.page()!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)
            // Bringing the last row into view is what makes the older brews load.
            list.scrollToPosition(driver.rows().size - 1)
            driver.awaitNames(*names.toTypedArray())
            assertEquals(names, driver.names())
            // Each day under its own heading, today's first.
            val shape = driver.rows().drop(1).map { if (it is RecentRecipeItem.Text) "day" else "brew" }
            // Drop(1) skips the figures row, leaving 1+3+1+20+1+2 = 28 rows.
            assertEquals(listOf("day") + List(3) { "brew" } + "day" + List(20) { "brew" } + "day" + List(2) { "brew" }, shape)
            val heading = driver.rows().filterIsInstance<RecentRecipeItem.Text>().first().text as TextComb.Str
            assertTrue(heading.value, heading.value.startsWith("Today, "))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aBrewAtTheStartOfTheDeviceDayComesUnderToday() {
        // The pom runs the tests west of UTC, where the device's midnight is already a morning in UTC.
        val midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
        // The brew is stamped exactly at the start of the device's current day.
        val driver = recipesHome { user -> api.brewed(user, 101, date = midnight) }
            .homeTab(RecipeTabItem.RECENT).awaitNames(api.recipes.getValue(101).name)
        try {
            val heading = driver.rows().filterIsInstance<RecentRecipeItem.Text>().first().text as TextComb.Str
            assertTrue(heading.value, heading.value.startsWith("Today, "))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theMachinesRecentBrewsShowAndWithoutAMachineItsViewOffersToConnect() {
        val driver = recipesHome { user ->
            api.brewed(user, 101, machineId = "MM-0002", date = Instant.now().minusSeconds(60))
            api.brewed(user, 9002)
        }.homeTab(RecipeTabItem.RECENT).awaitNames("Lungo", api.recipes.getValue(101).name)
        try {
            // Tab 1 is the machine's view, where only Lungo is expected.
            driver.toggle(1).awaitNames("Lungo")
            assertEquals(listOf("Lungo"), driver.names())

            // The machine is unpaired elsewhere: the service answers 400 for the machine's brews.
            api.user(AppDriver.USER).activeMachine!!.active = false
            // Switching to tab 0 and back to tab 1 shows the machine's view again after the
            // change, then waits for its empty view.
            driver.toggle(0).toggle(1).runUntil { driver.page()!!.view!!.findViewById<View>(R.id.machine_empty_view).isShown }
            assertTrue(driver.texts().containsAll(listOf("No machine connected", "Get connected")))
            // Tapping "Get connected" must open BottomMachineListDialog as a child of the current
            // page.
            driver.tap("Get connected").runUntil { driver.page()!!.childFragmentManager.fragments.any { it is BottomMachineListDialog } }
            assertTrue(driver.page()!!.childFragmentManager.fragments.any { it is BottomMachineListDialog })
        } finally {
            driver.signOut()
        }
    }
}
