/*
 * Checks the firmware screen opened from the machine settings, both for an update the app starts
 * and for one the machine starts itself. Both tests begin at machineSettings and share its machine
 * object, whose fields the app reads and writes. The assertions compare the screen's texts, with
 * the first one dropped, and the machine's otaVersion and firmwareVersion.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragment
import co.mirafen.morning.ui.coffeemachine.settings.back
import co.mirafen.morning.ui.coffeemachine.settings.machine
import co.mirafen.morning.ui.coffeemachine.settings.machineSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class FirmwareUpdateTest {
    /** From the machine's settings, opens the firmware screen and runs until it shows [title] (and the loading indicator is gone). */
    private fun AppDriver.openFirmware(title: String): List<String> {
        // The screen counts as loaded only once it shows title and no dialog is up, because the
        // loading indicator shows as a dialog.
        click(R.id.firmwareLayer).runUntil { fragment() is FirmwareUpdateFragment && title in texts() && dialog() == null }
        // The assertion message carries the texts seen, and the full list is returned so callers
        // can compare the rest of the screen.
        return texts().also { assertTrue("$title: $it", title in it) }
    }

    @Test
    fun theUpdateStartedFromTheAppIsInstalled() {
        val driver = machineSettings()
        try {
            // drop(1) skips the first text on screen, so the list starts at the status heading.
            assertEquals(listOf("Firmware 2.4.0 is ready to install", "Faster heat-up and a quieter pump.",
                "The update takes a few minutes.", "Update now"), driver.openFirmware("Firmware 2.4.0 is ready to install").drop(1))

            // The loading indicator stays up for a moment.
            driver.click(R.id.button).runUntil { "Updating firmware…" in driver.texts() && driver.dialog() == null }
            assertEquals(listOf("Updating firmware…", "Keep the machine on until the update is finished.", "OK"), driver.texts().drop(1))
            // Starting the update records the offered version in otaVersion.
            assertEquals("2.4.0", machine.otaVersion)

            // Once the machine has installed it, the settings and the firmware screen say so.
            driver.runUntil(5_000) { System.currentTimeMillis() >= machine.otaDoneAt }
            // otaDoneAt has passed by now, so OK returns to the settings, which show the installed
            // version as up to date.
            driver.click(R.id.button).runUntil { driver.fragment() is MachineSettingsFragment && "Up to date 2.4.0" in driver.texts() }
            assertEquals(listOf("Firmware 2.4.0 is installed", "OK"), driver.openFirmware("Firmware 2.4.0 is installed").drop(1))
        } finally {
            driver.signOut()
        }
    }

    @Test
    fun eachPairOfVersionsGivesItsStatus() {
        // The machine starts its own updates: the app offers none.
        val driver = machineSettings { otaFromApp = false }
        try {
            // The settings row names the version installed on the machine in its status.
            assertTrue("Update available 2.3.1" in driver.texts())
            assertEquals(listOf("Firmware 2.4.0 is ready to install", "Faster heat-up and a quieter pump.",
                "Place the machine near your router and keep it switched on.", "OK"),
                driver.openFirmware("Firmware 2.4.0 is ready to install").drop(1))
            // Here the button only closes the screen; nothing was started, so otaVersion stays
            // null.
            driver.click(R.id.button).runUntil { driver.fragment() is MachineSettingsFragment }
            assertNull(machine.otaVersion)

            // A version after the latest one, by number (2.10.0 > 2.4.0), is up to date.
            machine.firmwareVersion = "2.10.0"
            driver.openFirmware("Firmware 2.10.0 is installed")
            // Back on the settings, the status is read again and now reflects the changed
            // firmwareVersion.
            driver.back { driver.fragment() is MachineSettingsFragment && "Up to date 2.10.0" in driver.texts() }
            assertTrue("Up to date 2.10.0" in driver.texts())
        } finally {
            driver.signOut()
        }
    }
}
