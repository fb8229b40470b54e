/*
 * Checks the gates the launcher passes a signed-in user through before opening MainActivity. These
 * are: the API must be reachable, with a retry alert when it is not; the profile must have a name;
 * and the profile's country must match the detected one. signedIn() rebuilds the profile from a
 * "first last" name and a country, then signs in. Each test signs out in finally, and the
 * unreachable-API test also puts the API URL property back.
 */
package co.mirafen.morning.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.auth.alertTexts
import co.mirafen.morning.ui.auth.awaitAlert
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** What the launcher checks before it opens the app for a signed-in user. */
@RunWith(AppTestRunner::class)
class LaunchGatesTest {
    /** A signed-in [email] whose profile has [name] (first and last) and [country]. */
    private fun signedIn(email: String, name: String = "", country: String = "SG"): AppDriver {
        // Clears any existing profile for this email so the profile set below is the only one.
        StandIns.api.forget(email)
        StandIns.api.user(email).apply {
            // substringBefore and substringAfter return "" when there is no space. So "Tom Berg"
            // gives "Tom" and "Berg", while the default "" or a single word gives an empty first
            // and last name.
            firstName = name.substringBefore(' ', "")
            lastName = name.substringAfter(' ', "")
            this.country = country
        }
        return AppDriver().signIn(email)
    }

    @Test
    fun withTheApiUnreachableTheLauncherOffersARetryThatRunsAgain() {
        // The current API URL is kept so it can be put back in the finally block.
        val api = System.getProperty("morning.api.url")
        // ServerSocket(0) takes a free port, and use closes it straight away. The URL therefore
        // points at a local port where nothing is listening, and every API call fails to connect.
        System.setProperty("morning.api.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v2/")
        val driver = signedIn("tom@example.com", "Tom Berg")
        try {
            driver.launch().awaitAlert()
            val noConnection = listOf("Something went wrong", "No internet connection. Check your connection and try again.", "Cancel", "Retry")
            assertEquals(noConnection, driver.alertTexts())
            // The first alert is kept so the test can show that Retry produces a new one.
            val first = driver.dialog()

            // BUTTON_POSITIVE is Retry. A different dialog instance appearing proves the check ran
            // again and failed again.
            driver.clickDialog(DialogInterface.BUTTON_POSITIVE).runUntil { driver.dialog() != null && driver.dialog() !== first }
            assertNotSame(first, driver.dialog())
            assertEquals(noConnection, driver.alertTexts())

            // Cancel closes the app. The test allows up to 1000 for it to close.
            driver.clickDialog(DialogInterface.BUTTON_NEGATIVE).runUntil(1000) { driver.closed }
            assertTrue(driver.closed)
        } finally {
            System.setProperty("morning.api.url", api)
            driver.signOut()
        }
    }

    @Test
    fun aProfileWithoutANameAsksForItAndSavingItOpensTheApp() {
        // No name is given, so the profile has an empty first and last name and the launcher opens
        // EnterNameActivity.
        val driver = signedIn("zoe@example.com")
        try {
            driver.launch().waitFor(EnterNameActivity::class.java)
            driver.reach<EditProfileFragment>().type(R.id.titFirstName, "Zoe").type(R.id.titLastName, "Kim").click(R.id.save_button)
            driver.waitFor(MainActivity::class.java)
            // fullName puts the two saved fields together with a space.
            assertEquals("Zoe Kim", StandIns.api.user("zoe@example.com").fullName)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun backOnTheNameFormClosesTheApp() {
        val driver = signedIn("max@example.com")
        try {
            // Pressing back on the name form leaves the app instead of going past the form.
            driver.launch().waitFor(EnterNameActivity::class.java).onBackPressed()
            driver.runUntil(2000) { driver.closed }
            assertTrue(driver.closed)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aDetectedCountryOtherThanTheProfilesIsConfirmed() {
        // The profile says DE while the detected country is Singapore, so the launcher asks before
        // opening the app.
        val driver = signedIn("jan@example.com", "Jan Vos", country = "DE")
        try {
            driver.launch().awaitAlert()
            assertEquals(listOf("Are you in Singapore?",
                "Your location differs from the country in your account. Change your country to see the recipes and stores for where you are?",
                "Choose manually", "Confirm"), driver.alertTexts())
            // Confirm is the positive button. It saves the detected country to the profile.
            driver.clickDialog(DialogInterface.BUTTON_POSITIVE).waitFor(MainActivity::class.java)
            assertEquals("SG", StandIns.api.user("jan@example.com").country)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theCountryCanBeChosenManuallyFromTheList() {
        val driver = signedIn("eva@example.com", "Eva Lund", country = "DE")
        try {
            // Choose manually is the negative button. It opens the list of countries.
            driver.launch().awaitAlert().clickDialog(DialogInterface.BUTTON_NEGATIVE)
            val list = driver.waitFor(ChooseCountryActivity::class.java).findViewById<RecyclerView>(R.id.rv_countries)
            // The list loads asynchronously, so the test waits until the adapter has rows.
            driver.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
            // Only the rows laid out on screen are searched. first throws if Japan is not among
            // them.
            val japan = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_country_name).text == "Japan" }
            japan.performClick()
            driver.waitFor(MainActivity::class.java)
            // Choosing Japan saves its code, JP, to the profile.
            assertEquals("JP", StandIns.api.user("eva@example.com").country)
        } finally {
            driver.signOut()
        }
    }
}
