/*
 * Checks the cart button in the toolbar, which opens the user's shop cart in a custom tab. Each
 * test seeds a fresh user in country SG with a machine and signs in. home() launches the app and
 * waits until the cart menu item is visible, and tabs() reads the ACTION_VIEW intents that carry a
 * custom-tab session. While StandIns.api.shopDown is true the cart shows a Retry/Cancel alert
 * instead; the flag is reset after every test.
 */
package co.mirafen.morning.shop

import android.content.DialogInterface
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The shop in the browser with the user's session. */
@RunWith(AppTestRunner::class)
class ShopTest {
    private val driver = AppDriver()
    /**
     * The URL the app is expected to open. The customer parameter is percent-encoded, so '@'
     * appears as %40.
     */
    private val cart = "https://shop.example/cart?customer=ana%40example.com"

    @Before
    fun signIn() {
        // The country is set to SG because the cart item only shows for a country that has the
        // shop.
        val user = AppDriver.freshUser().apply { country = "SG" }
        StandIns.api.addMachine(user, "MM-0001")
        driver.signIn()
    }

    @After
    fun signOut() {
        // Reset even when a test fails, so the outage cannot carry over into the next test.
        StandIns.api.shopDown = false
        driver.signOut()
    }

    /** Starts the app and waits for the home screen to show the user's cart. */
    private fun home(): MainActivity {
        val main = driver.launch().waitFor(MainActivity::class.java)
        // The cart item appears only after the profile has loaded. Tapping it any earlier would do
        // nothing.
        driver.runUntil { driver.fragment() is RecipeFragment && main.toolbar().menu.findItem(R.id.cart).isVisible }
        return main
    }

    private fun MainActivity.toolbar() = findViewById<MaterialToolbar>(R.id.main_app_bar)

    private fun MainActivity.tapCart() = toolbar().menu.performIdentifierAction(R.id.cart, 0)

    /** The pages the app opened in a custom tab. */
    private fun tabs() = driver.outside.filter { it.action == Intent.ACTION_VIEW && it.hasExtra(CustomTabsIntent.EXTRA_SESSION) }
        .map { it.dataString }

    @Test
    fun theCartOpensTheUsersShopCartInACustomTab() {
        home().tapCart()
        driver.runUntil { tabs().isNotEmpty() }
        // Exactly one tab was opened, and it has the cart URL.
        assertEquals(listOf(cart), tabs())
        // The tab opens outside the app, so the app stays on MainActivity.
        assertTrue(driver.activity is MainActivity)
    }

    @Test
    fun withoutARedirectTheBrowserOffersCancelAndRetry() {
        // The flag is set before launch, so the very first tap on the cart fails.
        StandIns.api.shopDown = true
        val main = home()
        main.tapCart()
        driver.runUntil { "Retry" in driver.texts() }
        assertTrue(driver.texts().containsAll(listOf("Something went wrong", "Retry", "Cancel")))
        // BUTTON_NEGATIVE is Cancel. The test waits until MainActivity is in front again, with no
        // tab opened.
        driver.clickDialog(DialogInterface.BUTTON_NEGATIVE).runUntil { driver.activity is MainActivity }
        assertEquals(MainActivity::class.java, driver.activity.javaClass)

        main.tapCart()
        driver.runUntil { "Retry" in driver.texts() }
        // The shop comes back while the alert is still showing, so the Retry that follows
        // succeeds.
        StandIns.api.shopDown = false
        // With no argument, clickDialog presses the Retry button here. The retry then opens the
        // cart in a tab.
        driver.clickDialog().runUntil { tabs().isNotEmpty() }
        assertEquals(listOf(cart), tabs())
    }
}
