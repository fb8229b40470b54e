/*
 * Exercises the notifications screen end to end. A fresh user with machine MM-0001 signs in, and
 * openNotifications taps the bell on the home screen and waits for the first load. The helpers
 * read rows from the screen's adapter and tap them. The user's notifications start as the four
 * messages below, newest first, with only hoshi read. Actions that change the list run through
 * reloadAfter, so the assertions see the reloaded list.
 */
package co.mirafen.morning.notifications

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.UserState
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.notifications.NotificationsFragment
import android.view.View
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragmentArgs
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateFragment
import co.mirafen.morning.ui.notifications.firmware_update.FirmwareUpdateFragmentArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class NotificationsTest {
    private val driver = AppDriver()
    private lateinit var user: UserState

    @Before
    fun signIn() {
        user = AppDriver.freshUser()
        StandIns.api.addMachine(user, "MM-0001")
        driver.signIn()
    }

    @After
    fun signOut() = driver.signOut()

    /** Starts the app and taps the bell on the home screen. */
    private fun openNotifications(): NotificationsFragment {
        val main = driver.launch().waitFor(MainActivity::class.java)
        driver.runUntil { driver.fragment() is RecipeFragment }
        main.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.performIdentifierAction(R.id.notifications, 0)
        // Waits for the loading flag to clear on a resumed screen, not merely for the fragment to
        // appear.
        driver.runUntil { (driver.fragment() as? NotificationsFragment)?.loaded() == true }
        return driver.fragment() as NotificationsFragment
    }

    private fun NotificationsFragment.loaded() = !viewModel.loadingStateFlow.value && isResumed
    /**
     * Keeps only notification rows, leaving out any other kinds of item the adapter holds.
     */
    private fun NotificationsFragment.items() = notificationAdapter.currentList.filterIsInstance<RecentRecipeItem.Notification>()
    private fun NotificationsFragment.messages() = items().map { it.description }
    private fun NotificationsFragment.row(message: String): View {
        val position = items().indexOfFirst { it.description == message }
        // A row off screen has no view holder until it is scrolled to, so the row is brought into
        // view first.
        binding.recyclerView.scrollToPosition(position)
        driver.runUntil(2000) { binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Selects the notification with [message] by tapping its picture (the roaster's logo or the firmware icon). */
    private fun NotificationsFragment.select(message: String) {
        val row = row(message)
        // Exactly one of the two pictures is shown for a row, and single() fails otherwise.
        // Tapping it enters selection mode, which shows the options bar.
        listOf(R.id.avatar, R.id.firmware).map { row.findViewById<View>(it) }.single { it.isShown }.performClick()
        driver.runUntil(2000) { binding.multiSelectionOptionsBar.root.isShown }
    }

    /** Runs until the screen has reloaded its list after [action]. */
    private fun NotificationsFragment.reloadAfter(action: () -> Unit) {
        action()
        // loaded() is still true just after the action, so a short run lets the reload start
        // before the wait for it to finish.
        driver.runUntil(200)
        driver.runUntil { loaded() }
    }

    /**
     * The four seeded messages, in the order the list shows them.
     */
    private val gold = "New from Nordlicht Kaffee: Nordlicht Gold"
    private val firmware = "Version 2.4.0 is ready for your machine"
    private val hoshi = "New from Kissa Hoshi: Hoshi Dark"
    private val lantern = "New from Lantern Roastery: Lantern House"

    @Test
    fun theListShowsLocalisedMessagesAndRoasterLogosNewestFirstAndPagesByDate() {
        // Twenty firmware notifications dated 3 to 22 days back, all older than the seeded four,
        // make 24 in all.
        repeat(20) { StandIns.api.notify(user, "FIRMWARE", "Firmware update", "Update $it", date = Instant.now().minus(3L + it, ChronoUnit.DAYS)) }
        val screen = openNotifications()

        // The first page holds 20 of the 24.
        assertEquals(20, screen.items().size)
        val newest = screen.items().first()
        // The recipe notification's message in the app's words for its key, with the roaster's logo.
        assertEquals("New from Nordlicht Kaffee: Nordlicht Gold", newest.description)
        assertEquals("${StandIns.api.base}/images/1e88e5/nordlicht-logo.png", newest.avatarUrl)
        // A message whose key the app has no words for comes as the service sent it.
        assertEquals("Version 2.4.0 is ready for your machine", screen.items()[1].description)

        screen.binding.recyclerView.scrollToPosition(19)
        // Showing the last loaded row loads the next page with the remaining 4. Update 19, at 22
        // days old, is the oldest.
        driver.runUntil { screen.items().size == 24 }
        assertEquals("Update 19", screen.items().last().description)
    }

    @Test
    fun theReadAndUnreadFiltersShowOnlyTheirNotifications() {
        val screen = openNotifications()
        val tabs = screen.binding.filterView.findViewById<TabLayout>(R.id.tl_roaster_switcher)

        // Tab 1 lists the read notifications, tab 2 the unread ones and tab 0 all of them.
        screen.reloadAfter { tabs.getTabAt(1)!!.select() }
        assertEquals(listOf(hoshi), screen.messages())
        screen.reloadAfter { tabs.getTabAt(2)!!.select() }
        assertEquals(listOf(gold, firmware, lantern), screen.messages())
        screen.reloadAfter { tabs.getTabAt(0)!!.select() }
        assertEquals(listOf(gold, firmware, hoshi, lantern), screen.messages())
    }

    @Test
    fun selectedNotificationsAreMarkedRead() {
        val screen = openNotifications()
        screen.select(gold)
        screen.select(lantern)
        assertEquals("2 selected", screen.binding.multiSelectionOptionsBar.selectedCount.text.toString())

        // optionalAction marks the selection read. Of the three unread, marking gold and lantern
        // leaves firmware as the only one, and the options bar then hides.
        screen.reloadAfter { screen.binding.multiSelectionOptionsBar.optionalAction.performClick() }
        assertEquals(listOf(firmware), screen.items().filter { !it.isRead }.map { it.description })
        assertFalse(screen.binding.multiSelectionOptionsBar.root.isShown)
    }

    @Test
    fun selectedNotificationsAreDeleted() {
        val screen = openNotifications()
        screen.select(firmware)
        screen.select(hoshi)

        // mainAction deletes the selection.
        screen.reloadAfter { screen.binding.multiSelectionOptionsBar.mainAction.performClick() }
        assertEquals(listOf(gold, lantern), screen.messages())
    }

    @Test
    fun selectAllThenDeleteLeavesNoNotifications() {
        val screen = openNotifications()
        // The selector picks every notification, here all 4.
        screen.binding.selectorView.performClick()
        driver.runUntil(2000) { screen.binding.multiSelectionOptionsBar.root.isShown }
        assertEquals("4 selected", screen.binding.multiSelectionOptionsBar.selectedCount.text.toString())

        screen.reloadAfter { screen.binding.multiSelectionOptionsBar.mainAction.performClick() }
        assertEquals(emptyList<String>(), screen.messages())
        assertTrue(screen.binding.emptyView.root.isShown)
        // The deletion reached the service's copy of the user's notifications, not just the list
        // on screen.
        assertEquals(0, user.notifications.size)
    }

    @Test
    fun aRecipeNotificationOpensTheBrewScreenWithItsRecipeAndIsMarkedRead() {
        val screen = openNotifications()
        // Tapping the row itself, rather than its picture, opens the notification.
        screen.row(gold).performClick()
        driver.runUntil { driver.fragment() is EspressoFragment }

        val brew = driver.fragment() as EspressoFragment
        assertEquals(201, EspressoFragmentArgs.fromBundle(brew.requireArguments()).recipe!!.id)
        assertTrue(driver.texts().contains("Nordlicht Gold"))
        // The unread count falls from 3 to 2 once gold is marked read. The mark lands after the
        // navigation, hence the wait.
        driver.runUntil { StandIns.api.unread(user) == 2 }
        assertEquals(2, StandIns.api.unread(user))
    }

    @Test
    fun aFirmwareNotificationOpensTheFirmwareScreenOfTheActiveMachine() {
        val screen = openNotifications()
        screen.row(firmware).performClick()
        driver.runUntil { driver.fragment() is FirmwareUpdateFragment }

        val args = FirmwareUpdateFragmentArgs.fromBundle(driver.fragment()!!.requireArguments())
        // The screen opens for the user's active machine, MM-0001 from setup.
        assertEquals("MM-0001", args.coffeeMachine.id)
    }
}
