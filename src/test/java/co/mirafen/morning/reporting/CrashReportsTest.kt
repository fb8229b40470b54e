/*
 * Checks that error reporting puts the signed-in user's id and a failed recipe call into the
 * session files that Crashlytics keeps on disk. The setup seeds a user with a machine and one
 * recipe notification whose meta id is set to 987654, then signs in. The launch makes the app
 * fetch the profile, and the test polls kept() until the quoted username shows up. Next it opens
 * the notifications screen, clicks the newest notification row, and polls again until a single
 * file holds both the recipe id and code=404.
 */
package co.mirafen.morning.reporting

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.notifications.NotificationsFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.FirebaseApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Error reporting: the user id and the failed API calls reach Crashlytics. */
@RunWith(AppTestRunner::class)
class CrashReportsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()
    private val username = "crash.reports@example.com"

    /**
     * Runs after every test, even a failing one, so the next test starts signed out.
     */
    @After
    fun signOut() = driver.signOut()

    /** What Crashlytics has kept for its reports (it sends them on a later start): the files of its sessions. */
    private fun kept(): List<String> = File(FirebaseApp.getInstance().applicationContext.filesDir, ".crashlytics.v3")
        .walk().filter { it.isFile }.map { runCatching { it.readText() }.getOrDefault("") }.toList()

    @Test
    fun theUserIdAndAFailedCallReachCrashlytics() {
        StandIns.api.forget(username)
        val user = StandIns.api.user(username).apply { firstName = "Cara"; lastName = "Reis" }
        StandIns.api.addMachine(user, "MM-0002")
        // A recipe notification whose recipe is gone by the time the user opens it.
        StandIns.api.notify(user, "RECIPE", "New recipe", "Nordlicht Gold", 201).getAsJsonObject("meta").addProperty("id", 987654)
        driver.signIn(username)

        // The start fetches the profile (forced): the user id goes to Crashlytics.
        val main = driver.launch().waitFor(MainActivity::class.java)
        driver.runUntil { driver.fragment() is RecipeFragment }
        // Crashlytics writes its files in the background, so the test polls for them. The quotes
        // around the username mean only the whole string value counts as a match, not a longer
        // text that contains it.
        driver.runUntil { kept().any { "\"$username\"" in it } }
        // runUntil only waits. This assertion is what fails the test when no file matched.
        assertTrue(kept().any { "\"$username\"" in it })

        // Opens the notifications screen through the toolbar's menu action, as tapping the icon
        // would.
        main.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.performIdentifierAction(R.id.notifications, 0)
        fun items() = (driver.fragment() as? NotificationsFragment)?.notificationAdapter?.currentList.orEmpty()
        // Only notification rows are counted, because the list holds other item types too. The
        // test waits for the full count of 5 so the list has settled before it picks an index.
        driver.runUntil { items().count { it is RecentRecipeItem.Notification } == 5 }
        // This is an adapter position, so any rows of other types above the first notification are
        // counted in the index.
        val newest = items().indexOfFirst { it is RecentRecipeItem.Notification }
        val list = (driver.fragment() as NotificationsFragment).binding.recyclerView
        // The view holder exists only once the RecyclerView has laid out that position, so the
        // test waits up to 2000 for it before clicking.
        driver.runUntil(2000) { list.findViewHolderForAdapterPosition(newest) != null }
        list.findViewHolderForAdapterPosition(newest)!!.itemView.performClick()

        // The call for the recipe fails (404): Crashlytics records it.
        driver.runUntil { kept().any { "987654" in it && "code=404" in it } }
        assertTrue(kept().any { "987654" in it && "code=404" in it })
    }
}
