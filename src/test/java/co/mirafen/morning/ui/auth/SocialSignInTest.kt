/*
 * Checks sign-in through the hosted UI with Google and Facebook, playing the browser's part.
 * browse() waits for the next hosted-UI page the app opens and requests it without following
 * redirects. It then passes the Location of the 302 back to the app with open(). browsed counts
 * the pages already loaded, so each call takes a new one. browserAccounts sets which provider
 * account the browser is signed in as for each test.
 */
package co.mirafen.morning.ui.auth

import android.net.Uri
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.CognitoStandIn.ProviderAccount
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.base.LoadingIndicator
import co.mirafen.morning.ui.home.profile.edit_profile.EditProfileFragment
import com.amplifyframework.core.Amplify
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SocialSignInTest {
    /** How many of the pages the app opened in the browser the run has loaded. */
    private var browsed = 0

    /**
     * Plays the browser: waits for the next hosted UI page the app opens, loads it (the browser is signed in
     * at the provider) and hands the redirect back to the app as Android does.
     */
    private fun AppDriver.browse(): AppDriver {
        // Only the app's outgoing intents aimed at the hosted-UI host count as pages.
        val pages = { outside.filter { it.data?.host == StandIns.HOSTED_UI_DOMAIN } }
        // Waits for a page past the ones already loaded, so a second browse() waits for the app to
        // open a new page.
        runUntil { pages().size > browsed }
        // browsed++ marks this page as loaded before it is fetched.
        val connection = URL(pages()[browsed++].data.toString()).openConnection() as HttpsURLConnection
        // Redirects are not followed, so the 302 and its Location header can be read here.
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        // The redirect goes back into the app the way Android delivers a link to it.
        return open(Uri.parse(connection.getHeaderField("Location")))
    }

    @Test
    fun aNewGoogleUserSignsInAndIsAskedForTheName() {
        // The browser is signed in at Google as this account, so the hosted UI signs it in without
        // a form.
        StandIns.cognito.browserAccounts["Google"] = ProviderAccount("1001", "gus@gmail.com")
        val driver = landing().click(R.id.googleButton).browse()
        try {
            driver.reach<EditProfileFragment>()
            assertTrue(driver.fragment() is EditProfileFragment)
            // The username is the provider name and the provider's account id joined by '_'.
            assertEquals("Google_1001", Amplify.Auth.currentUser.username)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun facebookWithTheEmailOfAnAccountLinksItSignsInAgainAndOpensTheApp() {
        StandIns.cognito.createUser("flo@example.com", "Secret1!")
        val user = StandIns.api.user("flo@example.com").apply { firstName = "Flo"; lastName = "Roth" }
        StandIns.api.addMachine(user, "MM-0103")
        StandIns.cognito.browserAccounts["Facebook"] = ProviderAccount("2002", "flo@example.com")
        // The first answer: the account exists (now linked); the app signs in with Facebook again.
        val driver = landing().click(R.id.fbButton).browse().browse()
        try {
            driver.waitFor(MainActivity::class.java)
            // The Facebook login ends up in the existing email account, not in a new Facebook_2002
            // user.
            assertEquals("flo@example.com", Amplify.Auth.currentUser.username)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aFacebookAccountWithoutEmailIsRefused() {
        // A null email makes the hosted UI refuse the account.
        StandIns.cognito.browserAccounts["Facebook"] = ProviderAccount("2003", null)
        val driver = landing().click(R.id.fbButton).browse().awaitAlert()
        assertEquals(listOf("Something went wrong", "Sign-in with web UI failed", "OK"), driver.alertTexts())
        assertTrue(driver.fragment() is AuthFragment)
        // No user was created under the provider's name form.
        assertNull(StandIns.cognito.user("Facebook_2003"))
    }

    @Test
    fun closingTheBrowserCancelsTheSignIn() {
        val driver = landing().click(R.id.googleButton)
        // The page is opened but never loaded, like a browser still on screen.
        driver.runUntil { driver.outside.any { it.data?.host == StandIns.HOSTED_UI_DOMAIN } }
        // The loading indicator stays up while the browser is in front.
        assertTrue(driver.dialog() is LoadingIndicator)

        // Returning to the app without a redirect is the same as closing the browser. The
        // indicator must go away within 1000.
        driver.returnToApp().runUntil(1000) { driver.dialog() == null }
        assertNull(driver.dialog())
        assertTrue(driver.fragment() is AuthFragment)
    }
}
