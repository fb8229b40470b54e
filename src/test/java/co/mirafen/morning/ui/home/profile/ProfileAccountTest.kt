/*
 * Tests the profile screen's account actions: changing the password, signing out, the two web
 * pages and editing the name. profile() first makes a fresh account in StandIns.api with a name
 * and a machine, signs it in and launches the app. It then opens the profile from the toolbar menu
 * and waits until the full name shows, since the screen's actions work only after that. Results
 * are checked in the alert texts, in the activity that follows, in the user's record in the API or
 * in the intents sent outside the app. Each test uses its own email, so the accounts share no
 * state.
 */
package co.mirafen.morning.ui.home.profile

import android.content.Intent
import android.view.View
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.LandingActivity
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.auth.alertTexts
import co.mirafen.morning.ui.auth.awaitAlert
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.profile.change_password.ResetPasswordFragment
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.amplifyframework.core.Amplify
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The account jobs of the profile screen: password, sign-out and the account's web pages. */
@RunWith(AppTestRunner::class)
class ProfileAccountTest {
    /**
     * Signs [email] in (a user with a name and a machine), opens the app and its profile from the home screen,
     * and waits for the profile to show (its actions work from then on).
     */
    private fun profile(email: String): AppDriver {
        // Forgetting the email first means a user left by another test starts over with no
        // changes.
        StandIns.api.forget(email)
        val user = StandIns.api.user(email).apply { firstName = "Pia"; lastName = "Berg" }
        StandIns.api.addMachine(user, "MM-0201")
        val driver = AppDriver().signIn(email).launch()
        // waitFor hands back the MainActivity, and the toolbar is looked up on it.
        val main = driver.waitFor(MainActivity::class.java)
        // The home page must be up before the menu is used, so the app bar and its profile item
        // exist.
        driver.reach<RecipeFragment>()
        // Runs the profile menu item the same way a tap would.
        main.findViewById<MaterialToolbar>(R.id.main_app_bar).menu.performIdentifierAction(R.id.profile, 0)
        return driver.reach<NewProfileFragment>().runUntil { driver.texts().contains("Pia Berg") }
    }

    @Test
    fun thePasswordIsChangedFromTheProfile() {
        val driver = profile("pia@example.com")
        try {
            // The current password is the one AppDriver signs in with. The new password is typed
            // twice so that the two fields match.
            driver.click(R.id.reset_password_layer).reach<ResetPasswordFragment>()
                .type(R.id.current_password, AppDriver.PASSWORD).type(R.id.new_password, "Changed1!")
                .type(R.id.confirm_password, "Changed1!").click(R.id.save_button).awaitAlert()
            // alertTexts lists the title, the message and the button, in that order.
            assertEquals(listOf("Success", "Your password has been updated", "OK"), driver.alertTexts())
            // Closing the alert brings the app back to the profile.
            driver.clickDialog().reach<NewProfileFragment>()
            assertTrue(driver.fragment() is NewProfileFragment)
        } finally {
            driver.signOut()
        }
        // This runs after the first session has signed out. Signing in with the new password
        // proves the change reached the account.
        AppDriver().signIn("pia@example.com", "Changed1!").signOut()
    }

    /**
     * There is no finally block here, because signing out is the action under test.
     */
    @Test
    fun signingOutAsksFirstThenRestartsAtTheLandingScreen() {
        val driver = profile("sol@example.com")
        driver.click(R.id.sign_out_layer).awaitAlert()
        // Only the alert's last three texts are compared, so any texts before them are ignored.
        assertEquals(listOf("Do you want to sign out?", "Cancel", "OK"), driver.alertTexts().takeLast(3))
        driver.clickDialog().waitFor(LandingActivity::class.java)
        assertTrue(driver.activity is LandingActivity)
        // Amplify holds no user once the OK press has gone through.
        assertEquals(null, Amplify.Auth.currentUser)
    }

    @Test
    fun thePrivacyPolicyAndAccountDeletionPagesOpenInTheBrowser() {
        val driver = profile("lou@example.com")
        try {
            // A lambda, so every call reads driver.outside again. It keeps only ACTION_VIEW
            // intents and their data strings.
            val pages = { driver.outside.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString } }
            // Waiting for the first page before the second click keeps the list in click order.
            driver.click(R.id.privacy_policy_layer).runUntil { pages().size == 1 }
            driver.click(R.id.delete_account_layer).runUntil { pages().size == 2 }
            assertEquals(listOf("https://www.example.com/privacy-policy", "https://www.example.com/account/delete"),
                pages())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theNameIsEditedFromTheProfile() {
        val driver = profile("rui@example.com")
        try {
            driver.click(R.id.edit_button).reach<EditProfileFragment>()
                .type(R.id.titFirstName, "Rui").type(R.id.titLastName, "Melo").click(R.id.save_button)
                .reach<NewProfileFragment>()
            // The API record is checked first, because it changes when the save goes through. The
            // screen label may update later.
            assertEquals("Rui Melo", StandIns.api.user("rui@example.com").fullName)
            // Gives the profile up to 2000 to show the new name. The assert after it checks the
            // outcome.
            driver.runUntil(2000) { driver.texts().contains("Rui Melo") }
            assertTrue(driver.texts().contains("Rui Melo"))
        } finally {
            driver.signOut()
        }
    }
}
