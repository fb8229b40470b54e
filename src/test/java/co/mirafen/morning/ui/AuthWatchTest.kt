/*
 * Checks that when the server ends the session, the app signs the user out and goes back to the
 * landing screen. The token lifetime is cut to 60 seconds so that every session fetch has to
 * refresh the tokens. After the home screen is reached, the user's sessions are ended, so the
 * refresh made on return to the app fails. The finally block puts the lifetime back and signs out,
 * because StandIns is shared by all tests.
 */
package co.mirafen.morning.ui

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.auth.reach
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The app's watch over the sign-in session (Amplify's auth hub), from the home screen. */
@RunWith(AppTestRunner::class)
class AuthWatchTest {
    @Test
    fun anExpiredSessionSignsOutAndRestartsAtTheLandingScreen() {
        StandIns.api.forget("una@example.com")
        val user = StandIns.api.user("una@example.com").apply { firstName = "Una"; lastName = "Holm" }
        StandIns.api.addMachine(user, "MM-0302")
        // The current lifetime is kept so it can be restored in the finally block.
        val seconds = StandIns.cognito.tokenSeconds
        // Tokens valid for less than two minutes are refreshed each time the app fetches the session.
        StandIns.cognito.tokenSeconds = 60
        val driver = AppDriver().signIn("una@example.com")
        try {
            driver.launch().waitFor(MainActivity::class.java)
            driver.reach<RecipeFragment>()
            // Ends the sessions on the sign-in service's side. The tokens on the device stay as
            // they are until the next refresh is attempted.
            StandIns.cognito.endSessions("una@example.com")

            // The user comes back to the app, which reloads the profile: the session can't be refreshed.
            driver.leaveAndReturn().waitFor(LandingActivity::class.java)
            assertTrue(driver.activity is LandingActivity)
            // A null current user proves the sign-out happened inside Amplify, not just on the
            // screen.
            assertNull(Amplify.Auth.currentUser)
        } finally {
            StandIns.cognito.tokenSeconds = seconds
            driver.signOut()
        }
    }
}
