package co.mirafen.morning.ui.home.brew

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.home.brew.espresso.BrewEspressoProgressFragment
import co.mirafen.morning.ui.home.brew.espresso.EspressoFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import me.tankery.lib.circularseekbar.CircularSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlin.math.roundToInt
import org.junit.Test
import org.junit.runner.RunWith

/** Brewing on the machine through AWS IoT. */
@RunWith(AppTestRunner::class)
class BrewOnMachineTest {
    @Test
    fun aRoastersRecipeBrewsOnTheActiveMachineWithLiveProgress() {
        val driver = home()
        try {
            driver.activity.findViewById<TabLayout>(R.id.recipe_tab_layout).getTabAt(1)!!.select()
            driver.runUntil(3000).tap("Lantern Roastery").runUntil(3000)
            driver.tap("Lantern Bloom").runUntil(3000) { driver.fragment() is EspressoFragment }.settle()

            val screens = driver.brew()
            // single() means exactly one command was sent, the BREW.
            val request = JsonParser.parseString(StandIns.machine.requests.single()).asJsonObject
            val recipe = request.getAsJsonObject("data").getAsJsonObject("recipe")
            assertEquals(listOf("BREW", "MM-0001", AppDriver.USER), listOf("action", "machineId", "appUserId").map { request[it].asString })
            assertEquals(listOf(93, 36, 8), listOf("temperature", "massOutput", "bloomDuration").map { recipe[it].asInt })
            // The contains checks only say that each stage appeared at some point, not in what
            // order.
            assertTrue(screens.contains(listOf("Heating", "0", "Cancel brew")))
            assertTrue(screens.contains(listOf("Brewing", "8", "s", "Blooming", "Cancel brew")))
            assertTrue(screens.contains(listOf("Brewing", "14", "g", "Coffee output", "Cancel brew")))
            assertEquals(listOf("Done", "36", "g", "Coffee output", "OK"), screens.last())
            // The progress dial is rounded, because its progress is a float.
            assertEquals(100, driver.activity.findViewById<CircularSeekBar>(R.id.mqttProgressSeekBar).progress.roundToInt())
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun aRunningBrewIsCancelled() {
        val driver = brewScreen()
        try {
            driver.click(R.id.brew_coffee_button).runUntil { driver.fragment() is BrewEspressoProgressFragment }
            // The wait for "Coffee output" means the cancel arrives while the brew is pouring.
            driver.runUntil { driver.texts().contains("Coffee output") }
            driver.click(R.id.action_button).follow()
            // The requests are kept in the order they were sent, so BREW then CANCEL proves the
            // cancel came second.
            assertEquals(listOf("BREW", "CANCEL"), StandIns.machine.requests.map { JsonParser.parseString(it).asJsonObject["action"].asString })
            assertEquals("OK", driver.texts().last())
            driver.click(R.id.action_button).runUntil(3000) { driver.fragment() is EspressoFragment }
            assertTrue(driver.fragment() is EspressoFragment)
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun withNoActiveMachineBrewingOpensTheMachineList() {
        val driver = brewScreen()
        try {
            StandIns.api.user(AppDriver.USER).machines.single().active = false
            driver.click(R.id.brew_coffee_button).runUntil(3000) { driver.texts().contains("Cannot brew") }.settle()
            assertTrue(driver.texts().contains("Cannot brew"))
            driver.tap("OK").runUntil(3000) { driver.texts().contains("Saved machines") }
            assertTrue(driver.texts().containsAll(listOf("Machines", "Saved machines", "Morning Standard", "Add new machine")))
        } finally {
            driver.signOut()
        }
    }
}
