/*
 * Robolectric tests of the machine settings screen and the pages it opens: rename, energy-saving
 * timeout, water info, maintenance guides, user data reset and the features that vary by model.
 * Each test gets its own driver from machineSettings or home, whose block adjusts the machine
 * first. It signs the driver out in finally, so a failed assertion still ends the session.
 * Assertions read both the texts shown and the machine's fields, such as name, energySaveTimeOut
 * and slots. choose() and guide() hold the steps that the energy-saving and guide tests repeat.
 */
package co.mirafen.morning.ui.coffeemachine.settings

import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.ui.cleansing.CleansingFlowFragment
import co.mirafen.morning.ui.descaling.DescalingFlowFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import co.mirafen.morning.ui.widget.RecipeItemFilter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class MachineSettingsTest {
    @Test
    fun theSettingsShowTheMachineAndRefreshItOnStart() {
        // limeScale 7 and waterLevel LOW, set on the machine, are expected back on screen as "7
        // ppm" and "LOW".
        val driver = machineSettings { limeScale = 7; waterLevel = "LOW" }
        try {
            val texts = driver.texts()
            // Each text is asserted on its own, with itself as the message, so a failure names the
            // missing one.
            listOf("Morning Standard", "Model: Morning Standard", "ID: MM-0001", "Online", "Update available 2.3.1", "7 ppm", "LOW")
                .forEach { assertTrue(it, it in texts) }
            // The photo of the model, loaded from the API's address.
            driver.runUntil { driver.activity.findViewById<ImageView>(R.id.iv_header).drawable is BitmapDrawable }
            assertTrue(driver.activity.findViewById<ImageView>(R.id.iv_header).drawable is BitmapDrawable)

            // Renamed and updated elsewhere: the screen shows it when it starts again.
            machine.name = "Office Morning"
            machine.firmwareVersion = "2.4.0"
            driver.leaveAndReturn().runUntil { driver.texts().containsAll(listOf("Office Morning", "Up to date 2.4.0")) }
            assertTrue(driver.texts().toString(), "Up to date 2.4.0" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun renamingTheMachineRefusesAnEmptyNameAndSavesANewOne() {
        val driver = machineSettings()
        try {
            driver.click(R.id.btn_edit)
            val dialog = driver.dialog()!!
            // An empty name is rejected: the input shows the error and the dialog stays open.
            dialog.findViewById<EditText>(R.id.editText).setText("")
            dialog.findViewById<android.view.View>(R.id.btnok).performClick()
            assertEquals("This field cannot be empty", dialog.findViewById<TextInputLayout>(R.id.input).error.toString())
            assertTrue(dialog.isShowing)

            // A new name closes the dialog, updates the machine and shows the saved notice.
            dialog.findViewById<EditText>(R.id.editText).setText("Kitchen Morning")
            dialog.findViewById<android.view.View>(R.id.btnok).performClick()
            driver.runUntil { "Kitchen Morning" in driver.texts() }
            assertEquals("Kitchen Morning", machine.name)
            assertTrue("The machine name was saved" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theEnergySavingTimeoutIsSet() {
        val driver = machineSettings()
        try {
            // The timeout starts off, shown as OFF.
            assertTrue("OFF" in driver.texts())
            choose(driver, "5 min")
            driver.runUntil { "5 min" in driver.texts() }
            // Five minutes are stored in seconds: 5 × 60 = 300.
            assertEquals(300, machine.energySaveTimeOut)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theEnergySavingChoicesAreOffAndTwoToThirtyMinutesInSeconds() {
        val driver = machineSettings()
        try {
            driver.click(R.id.energyLayer)
            val items = (driver.dialog() as AlertDialog).listView.adapter
            // Off, then 2 to 30 minutes: 30 items in all, with no 1 min.
            assertEquals(listOf("Off") + (2..30).map { "$it min" }, (0 until items.count).map { items.getItem(it).toString() })
            driver.dialog()!!.dismiss()

            // Each triple is the list item, the seconds stored and the label shown; Off is stored
            // as 0 and shown as OFF, unlike its list item.
            for ((choice, seconds, label) in listOf(Triple("2 min", 120, "2 min"), Triple("30 min", 1800, "30 min"), Triple("Off", 0, "OFF"))) {
                choose(driver, choice)
                driver.runUntil { machine.energySaveTimeOut == seconds && label in driver.texts() }
                assertEquals(choice, seconds, machine.energySaveTimeOut)
                assertTrue(choice, label in driver.texts())
                driver.clickDialog()
            }
        } finally {
            driver.signOut()
        }
    }

    /** Opens the energy-saving choices and picks [choice]. */
    private fun choose(driver: AppDriver, choice: String) {
        driver.click(R.id.energyLayer)
        val list = (driver.dialog() as AlertDialog).listView
        // single() fails unless exactly one item reads [choice].
        val position = (0 until list.adapter.count).single { list.adapter.getItem(it).toString() == choice }
        // Clicks the item by its position; no item view is passed.
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun theWaterInfoPageShowsTheLimeScaleAndTheTankLevel() {
        // limeScale 12 and a NORMAL tank are expected to read "12 ppm" and "OK".
        val driver = machineSettings { limeScale = 12; waterLevel = "NORMAL" }
        try {
            driver.click(R.id.waterLayer).runUntil { driver.fragment() is WaterInfoFragment }
            // The whole list of texts is compared, so no other text may show.
            assertEquals(listOf("Water info", "Water hardness (TDS)", "12 ppm", "Water tank level", "OK"), driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun maintenanceOpensTheMenuOfTheGuides() {
        val driver = machineSettings()
        try {
            driver.click(R.id.maintenanceLayer).runUntil { driver.fragment() is MachineMaintenanceFragment }
            assertEquals(
                listOf("Maintenance", "Cleansing", "Run a cleaning cycle through the brew group",
                    "Descaling", "Remove lime scale from the water system"),
                driver.texts()
            )
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theCleansingGuideStepsThroughItsPages() {
        val driver = machineSettings()
        try {
            driver.click(R.id.maintenanceLayer).runUntil { driver.fragment() is MachineMaintenanceFragment }
            // The first row of the maintenance menu is Cleansing; the second is Descaling.
            driver.row(0).runUntil { driver.fragment() is CleansingFlowFragment }
            guide(driver, "Switch the machine on and put it into Service Mode.", "Choose Basic Clean and press [img-1] Confirm to start.")
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theDescalingGuideStepsThroughItsPages() {
        val driver = machineSettings()
        try {
            driver.click(R.id.maintenanceLayer).runUntil { driver.fragment() is MachineMaintenanceFragment }
            driver.row(1).runUntil { driver.fragment() is DescalingFlowFragment }
            guide(driver, "Fill the water tank with descaler and put the machine into Service Mode.",
                "Choose Descaling and press [img-1] Confirm to start.")
        } finally {
            driver.signOut()
        }
    }

    /**
     * Steps through the guide on show: the [first] page with the machine's picture, two pages shared by both guides and
     * the [last] one, each with its animation; OK on the last page goes back to the maintenance menu.
     */
    private fun guide(driver: AppDriver, first: String, last: String) {
        // Four pages: [first] and [last] differ between the guides, while the two pages in between
        // are the same in both.
        val pages = listOf(first, "Press [img-1] and [img-2] together and open Settings.", "Choose Maintenance and press [img-1].", last)
        pages.forEachIndexed { page, text ->
            val (picture, button) = if (page == 0) R.id.iv_image to R.id.central_btn else R.id.iv_gif to R.id.next_btn
            // is binds tighter than ==, so the drawable must be Animatable exactly when page > 0:
            // a still image on page 0, an animation on pages 1 to 3.
            val shows = { text in driver.texts() && driver.shown(picture).any { (it as ImageView).drawable?.let { d -> d is Animatable == page > 0 } == true } }
            driver.runUntil(done = shows)
            assertTrue("$page: ${driver.texts()}", shows())
            // The single shown button reads Start, Next, Next, then OK, which ends the guide.
            assertEquals(listOf("Start", "Next", "Next", "OK")[page], (driver.shown(button).single() as TextView).text.toString())
            driver.click(button)
        }
        driver.runUntil { driver.fragment() is MachineMaintenanceFragment }
        assertTrue(driver.fragment() is MachineMaintenanceFragment)
    }

    @Test
    fun resettingTheUserDataAfterConfirmingReloadsMyRecipes() {
        // The machine holds only Espresso of its own three recipes.
        val driver = home { slots.removeIf { it.recipeId != 9001 } }
        try {
            val tabs = driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout)
            // The third tab, with its filter on the second tab, shows the count of recipes in the
            // machine, 1 of 8 here.
            tabs.selectTab(tabs.getTabAt(2))
            driver.runUntil { driver.activity.findViewById<RecipeItemFilter>(R.id.rif_view) != null }
            driver.activity.findViewById<RecipeItemFilter>(R.id.rif_view).selectTab(1)
            driver.runUntil { "1 of 8 recipes in the machine" in driver.texts() }

            driver.openSettings().click(R.id.resetLayer).runUntil { driver.fragment() is MachineResetFragment }
            // The first row asks for confirmation before resetting.
            driver.row(0)
            assertTrue("Do you want to reset the user data on this machine?" in driver.texts())
            driver.clickDialog().runUntil { "The user data was reset" in driver.texts() }
            // The reset puts all three of the machine's own recipes back in its slots.
            assertEquals(listOf(9001, 9002, 9003), machine.slots.map { it.recipeId })

            // The notice is dismissed, and back returns to the settings and then to the home
            // screen, which must show the reloaded count.
            driver.clickDialog().back { driver.fragment() is MachineSettingsFragment }
            driver.back { driver.fragment() is RecipeFragment && "3 of 8 recipes in the machine" in driver.texts() }
            // The count from before the reset is gone.
            assertFalse("1 of 8 recipes in the machine" in driver.texts())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theMachinesFeaturesShowOrHideTheWaterInfoTheResetAndTheWebMaintenance() {
        // The Mini has no water info and no user data reset, and its maintenance is a web page.
        val driver = machineSettings("MINI") { limeScale = 7 }
        try {
            val texts = driver.texts()
            assertTrue("Maintenance" in texts)
            listOf("Water hardness (TDS)", "7 ppm", "Reset user data").forEach { assertFalse(it, it in texts) }

            driver.click(R.id.maintenanceLayer)
            // The Mini's maintenance goes out as an intent carrying a data address; waits until
            // one is sent.
            driver.runUntil { driver.outside.any { it.data != null } }
            // Exactly one such intent, for the Mini's maintenance page.
            assertEquals("https://shop.example/pages/maintenance-mini", driver.outside.mapNotNull { it.data }.single().toString())
        } finally {
            driver.signOut()
        }
    }
}
