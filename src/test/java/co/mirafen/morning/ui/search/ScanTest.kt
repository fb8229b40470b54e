/*
 * Runs the coffee pack scan from Explore with a picture file chosen per test. scan writes a
 * one-colour PNG and points the system property morning.camera.picture at it. It then grants the
 * camera permission and walks from home to Explore, the scan screen and Scan, waiting until the
 * result screen shows and the app has sent a search call. The @After hook clears the property so
 * no later test sees the picture. Results are read from the items_recycler_view list through the
 * recipe driver's helpers.
 */
package co.mirafen.morning.ui.search

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.home.recipe.RecipeTabItem
import co.mirafen.morning.ui.home.recipe.awaitNames
import co.mirafen.morning.ui.home.recipe.homeTab
import co.mirafen.morning.ui.home.recipe.names
import co.mirafen.morning.ui.home.recipe.page
import co.mirafen.morning.ui.home.recipe.recipesHome
import co.mirafen.morning.ui.home.recipe.row
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The scan of a coffee pack: Explore's scan icon, the camera stand-in's picture, and the matches. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest {
    @After
    fun noPicture() {
        System.clearProperty("morning.camera.picture")
    }

    /** Explore's scan screen, with the camera seeing a pack of the colour [rgb] (else a black frame), after a tap on Scan. */
    private fun scan(rgb: Int?): AppDriver {
        if (rgb != null) {
            val pack = File.createTempFile("pack", ".png").apply { deleteOnExit() }
            // The file holds a 480 by 640 frame of a single colour; the upload check below expects
            // 600 by 800, so the app rescales the picture before sending it.
            ImageIO.write(BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, 480, 640) }
            }, "png", pack)
            System.setProperty("morning.camera.picture", pack.path)
        }
        // The permission is granted before launch so the scan screen can open the camera without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return recipesHome().homeTab(RecipeTabItem.EXPLORE).apply {
            page()!!.view!!.findViewById<View>(R.id.scan_icon).performClick()
            runUntil { fragment() is ScanFragment && fragment()!!.view != null }.settle()
            click(R.id.flash_button).tap("Scan")
            // The wait allows up to 20_000 because the scan passes through several app steps. It
            // ends only when the result screen shows and a GET search call has been logged.
            runUntil(20_000) { fragment() is ScanResultFragment && StandIns.api.calls.any { it.startsWith("GET search") } }.settle()
        }
    }

    @Test
    fun aPackIsMatchedByItsRoastersColourAndAMatchOpensTheBrewScreen() {
        // Recipes 101 to 125 are the expected matches: 25 names sorted, of which the first page
        // holds 20.
        val lantern = (101..125).map { StandIns.api.recipes.getValue(it).name }.sorted()
        val driver = scan(0xff7043)
        try {
            driver.awaitNames(*lantern.take(20).toTypedArray(), id = R.id.items_recycler_view)
            assertEquals(lantern.take(20), driver.names(R.id.items_recycler_view))
            // The photo went up shrunk to 600x800.
            val photo = ImageIO.read(StandIns.api.files.entries.single { it.key.startsWith("search/") }.value.inputStream())
            assertEquals(600 to 800, photo.width to photo.height)
            // Scrolling to the 20th row makes the list load its next page, after which all 25
            // names show.
            driver.activity.findViewById<RecyclerView>(R.id.items_recycler_view).scrollToPosition(19)
            driver.awaitNames(*lantern.toTypedArray(), id = R.id.items_recycler_view)

            driver.row("Lantern House", R.id.items_recycler_view).performClick()
            driver.runUntil { driver.fragment() is EspressoFragment }.settle()
            assertTrue(driver.texts().contains("Lantern House"))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aPictureNearNoRoasterOrCapsuleMatchesNothing() {
        val driver = scan(null)
        try {
            // The empty state must show its texts with no recipe rows left in the list.
            driver.runUntil { driver.texts().contains("No results found") }
            assertTrue(driver.texts().containsAll(listOf("No results found", "Scan again")))
            assertTrue(driver.names(R.id.items_recycler_view).isEmpty())
        } finally {
            driver.signOut()
        }
    }
}
