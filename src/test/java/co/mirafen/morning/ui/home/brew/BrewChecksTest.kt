package co.mirafen.morning.ui.home.brew

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.BrewEspressoProgressFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import co.mirafen.morning.ui.widget.CircleSeekBar
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** What is checked before a brew, and how the machine's states end or hold it. */
@RunWith(AppTestRunner::class)
class BrewChecksTest {
    @Test
    fun anOfflineOrSleepingMachineIsNotBrewedOn() {
        val driver = brewScreen()
        try {
            // single() expects the fresh user to own exactly the one machine that brewScreen
            // added.
            val machine = StandIns.api.user(AppDriver.USER).machines.single()
            // online is changed on the API record. The app reads it when brew is tapped, and it is
            // never pushed to the screen.
            machine.online = false
            assertTrue(driver.tapBrew().contains("The machine is offline. Check that it is on and connected to Wi-Fi."))
            driver.tap("OK")
            machine.online = true
            // An ECO status is answered with the busy message, just like a machine that is busy
            // brewing.
            machine.status = "ECO"
            assertTrue(driver.tapBrew().contains("The machine is busy. Try again when it is done."))
            driver.tap("OK")
            // No request was recorded, so both checks stopped the brew before any command was
            // sent.
            assertTrue(StandIns.machine.requests.isEmpty())
            assertTrue(driver.fragment() is EspressoFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun waterIsSetAndBrewedOnlyWhereTheMachineBypassesWater() {
        // This is the brew package's home: a LITE machine, with no settings opened.
        val driver = home(subType = "LITE")
        try {
            // Tab 1 is Explore, the second of the home tabs.
            driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout).getTabAt(1)!!.select()
            driver.runUntil(3000).tap("Lantern Roastery").runUntil(3000)
            driver.scrollTo(R.id.rv_roaster_list, "Lantern Long Black").tap("Lantern Long Black").runUntil(3000) { driver.fragment() is EspressoFragment }.settle()
            val water = driver.activity.findViewById<CircleSeekBar>(R.id.waterSeekBar)
            assertEquals(80, water.progress.toInt())
            driver.dial(R.id.waterSeekBar, 40)
            // Dragging the water dial to 40 leaves it at 80, so on this machine the recipe's water
            // cannot be changed.
            assertEquals(80, water.progress.toInt())

            assertTrue(driver.tapBrew().containsAll(listOf("Not enough water",
                "This machine can't brew recipes with a water output.")))
            assertTrue(StandIns.machine.requests.isEmpty())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun theMachineWaitsForWaterAndACupAndEndsInItsFaults() {
        val driver = brewScreen()
        try {
            StandIns.machine.waterLow = true
            driver.click(R.id.brew_coffee_button).runUntil { driver.fragment() is BrewEspressoProgressFragment }
            // follow returns once "Cancel brew" is the last text. The extra wait makes sure the
            // low-water message is the first text.
            driver.follow("Cancel brew").also { driver.runUntil { driver.texts().first() == "Water level low" } }
            StandIns.machine.noCup = true
            StandIns.machine.waterLow = false
            // With noCup set and the water back, the progress screen moves on to ask for a cup.
            driver.runUntil { driver.texts().first() == "Place a cup" }
            StandIns.machine.noCup = false
            // Once the cup is back, follow runs to OK. The done screen shows the default recipe's
            // 40 g.
            assertEquals(listOf("Done", "40", "g", "Coffee output", "OK"), driver.follow().last())
            driver.click(R.id.action_button).runUntil { driver.fragment() is EspressoFragment }

            // A fault with a code shows the machine's text where the app has no MQTT_<code>_message of its own.
            StandIns.machine.errorCode = 42
            StandIns.machine.errorMessage = "The grinder is jammed."
            // brew stops following once the last text is the machine's own message, rather than
            // OK.
            assertTrue(driver.brew(until = "The grinder is jammed.").last().contains("The grinder is jammed."))
            driver.tap("OK").runUntil { driver.fragment() is EspressoFragment }

            // The error code is cleared so that the BLOCK failure is the only fault. Only the
            // first and last texts of its final screen are compared.
            StandIns.machine.errorCode = null
            StandIns.machine.failure = "BLOCK"
            assertEquals(listOf("Machine blocked", "OK"), driver.brew().last().let { listOf(it.first(), it.last()) })
        } finally {
            driver.signOut()
        }
    }

    /** Taps the brew button and returns the texts on show once the app has answered with a dialog. */
    private fun AppDriver.tapBrew(): List<String> {
        // The check is false both when there is no dialog and when it has no "OK" text. settle
        // runs after the wait so the texts read next are complete.
        click(R.id.brew_coffee_button).runUntil(5000) { dialog()?.let { "OK" in texts() } == true }.settle()
        return texts()
    }
}
