/*
 * Opens share links through the app driver and checks where they land. A valid link is the share
 * URL followed by a recipe id that is encrypted with the app's key and then URL-encoded. A link
 * that does not decode must leave the user on the home screen with an error.
 */
package co.mirafen.morning.links

import android.net.Uri
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragmentArgs
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.util.encrypt
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Opening a shared recipe link. */
@RunWith(AppTestRunner::class)
class SharedRecipeLinkTest {
    private val driver = AppDriver()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StandIns.api.addMachine(AppDriver.freshUser(), "MM-0001")
        driver.signIn()
    }

    @After
    fun signOut() = driver.signOut()

    /** A link to [recipeId] as another user's app shares it. */
    private fun link(recipeId: Int) = app.getString(R.string.share_url) +
        URLEncoder.encode(encrypt(recipeId.toString(), app.getString(R.string.encryption_key)), "UTF-8")

    @Test
    fun aSharedRecipeLinkOpensTheBrewScreenWithThatRecipe() {
        driver.open(Uri.parse(link(202)))
        driver.runUntil { driver.fragment() is EspressoFragment }

        val brew = driver.fragment() as EspressoFragment
        // The brew screen receives the decoded recipe 202 as its argument and shows its name.
        assertEquals(202, EspressoFragmentArgs.fromBundle(brew.requireArguments()).recipe!!.id)
        assertTrue(driver.texts().contains("Nordlicht Lungo"))
    }

    @Test
    fun aLinkThatDoesNotDecodeOpensTheHomeScreenWithAnErrorDialog() {
        // The path is plain text rather than an encrypted id, so decoding it fails.
        driver.open(Uri.parse(app.getString(R.string.share_url) + "not-a-recipe"))
        driver.runUntil { driver.fragment() is RecipeFragment && "Something went wrong" in driver.texts() }

        assertEquals(RecipeFragment::class.java, driver.fragment()!!.javaClass)
        // On failure, the message includes the screen's texts and the dialog, to show what
        // appeared instead.
        assertTrue(driver.texts().toString() + driver.dialog(), driver.texts().contains("Not a recipe link"))
    }
}
