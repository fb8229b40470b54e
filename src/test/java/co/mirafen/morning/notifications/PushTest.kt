/*
 * Checks push handling with the app running under the driver. It covers five things: registering
 * the device token with the signed-in user, turning a delivered push into a system notification,
 * the bell's unread badge, the list refresh a push triggers, and the notification permission and
 * channel. Setup gives a fresh user machine MM-0001 and empties the push endpoints. Tests deliver
 * pushes through PlayServicesStandIn after adding the matching notification on the API, so the
 * refresh that follows finds it.
 */
package co.mirafen.morning.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.push.PlayServicesStandIn
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.standin.UserState
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.notifications.NotificationsFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push: registration, receiving a push, the unread badge, the permission and the channel. */
@RunWith(AppTestRunner::class)
class PushTest {
    private val driver = AppDriver()
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var user: UserState

    @Before
    fun signIn() {
        user = AppDriver.freshUser()
        StandIns.api.addMachine(user, "MM-0001")
        // Endpoints another test's run left (of its user, with the same token) are not this one's.
        StandIns.pinpoint.endpoints.clear()
        driver.signIn()
    }

    @After
    fun signOut() = driver.signOut()

    /**
     * Launches the app and returns once the home recipe screen is shown.
     */
    private fun home(): MainActivity = driver.launch().waitFor(MainActivity::class.java).also {
        driver.runUntil { driver.fragment() is RecipeFragment }
    }

    /**
     * The user that the endpoint for the newest device token is registered to, or null before any
     * token or registration exists.
     */
    private fun registeredUser() = PlayServicesStandIn.tokens.lastOrNull()?.let { StandIns.pinpoint.userOf(it) }

    /** The drawable resource the bell on the home screen shows. */
    private fun MainActivity.bell() =
        shadowOf(findViewById<MaterialToolbar>(R.id.main_app_bar).menu.findItem(R.id.notifications).icon).createdFromResId

    /**
     * Delivers a message carrying only these two entries, which become the notification's title
     * and text.
     */
    private fun push(message: String) = PlayServicesStandIn.deliver(app, mapOf(
        "pinpoint.notification.title" to "New recipe", "pinpoint.notification.body" to message))

    @Test
    fun theDeviceIsRegisteredForPushWithItsUserAgainOnEachResumeAndWithEachNewToken() {
        home()
        // Registration follows the first launch.
        driver.runUntil { registeredUser() == AppDriver.USER }
        assertEquals(AppDriver.USER, registeredUser())

        // Cleared so that only a registration made on returning to the app can satisfy the wait.
        StandIns.pinpoint.endpoints.clear()
        driver.returnToApp().runUntil { registeredUser() == AppDriver.USER }
        assertEquals(AppDriver.USER, registeredUser())

        val old = PlayServicesStandIn.tokens.last()
        // The new token must be registered too, not just the old one kept.
        PlayServicesStandIn.renew()
        driver.runUntil { PlayServicesStandIn.tokens.last() != old && registeredUser() == AppDriver.USER }
        assertNotEquals(old, PlayServicesStandIn.tokens.last())
        assertEquals(AppDriver.USER, registeredUser())
    }

    @Test
    fun aPushShowsASystemNotificationAndTheBadgeAndTappingItOpensTheNotifications() {
        // With no notifications on the service, the first counter read leaves the plain bell.
        user.notifications.clear()
        val before = StandIns.api.calls.size
        val main = home()
        // Only calls made after launch count. The extra 300 ms lets the counter result reach the
        // bell.
        driver.runUntil { StandIns.api.calls.drop(before).any { it.startsWith("GET notifications/counter") } }.runUntil(300)
        assertEquals(R.drawable.ic_bell, main.bell())

        // Added on the service before the push, so the refresh the push prompts finds it.
        StandIns.api.notify(user, "RECIPE", "New recipe", "Lantern Roastery published Lantern Long Black", 102)
        push("Lantern Roastery published Lantern Long Black")
        driver.runUntil { shadowOf(notifications).allNotifications.isNotEmpty() && main.bell() == R.drawable.bell_notifications }
        assertEquals(R.drawable.bell_notifications, main.bell())
        val notification = shadowOf(notifications).allNotifications.single()
        // The same channel the permission test checks by name and importance.
        assertEquals("fcm_default_channel", notification.channelId)
        assertEquals("New recipe", shadowOf(notification).contentTitle)
        assertEquals("Lantern Roastery published Lantern Long Black", shadowOf(notification).contentText)

        // Starts the intent the notification would send when tapped.
        driver.start(shadowOf(notification.contentIntent).savedIntent)
        driver.runUntil { driver.fragment() is NotificationsFragment }
        assertEquals(NotificationsFragment::class.java, driver.fragment()!!.javaClass)
    }

    @Test
    fun aPushRefreshesTheOpenNotificationsList() {
        val main = home()
        main.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.performIdentifierAction(R.id.notifications, 0)
        driver.runUntil { driver.fragment() is NotificationsFragment }
        val screen = driver.fragment() as NotificationsFragment
        fun messages() = screen.notificationAdapter.currentList.filterIsInstance<RecentRecipeItem.Notification>().map { it.description }
        driver.runUntil { messages().size == 4 }

        StandIns.api.notify(user, "RECIPE", "New recipe", "Lantern Roastery published Lantern Long Black", 102)
        push("Lantern Roastery published Lantern Long Black")
        driver.runUntil { messages().size == 5 }
        // The list shows the app's own message for the notification, not the push body.
        assertEquals("New from Lantern Roastery: Lantern Long Black", messages().first())
    }

    @Test
    fun theBellShowsTheBadgeWhileNotificationsAreUnread() {
        val main = home()
        // The seeded notifications include unread ones, so the badge appears without any push.
        driver.runUntil { main.bell() == R.drawable.bell_notifications }
        assertEquals(R.drawable.bell_notifications, main.bell())
    }

    @Test
    fun theHomeScreenAsksForTheNotificationPermissionAndTheChannelIsThere() {
        val main = home()
        // POST_NOTIFICATIONS must be among the permissions the home screen last requested.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(main).lastRequestedPermission.requestedPermissions)
        val channel = notifications.getNotificationChannel("fcm_default_channel")
        assertEquals("Morning notifications", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
