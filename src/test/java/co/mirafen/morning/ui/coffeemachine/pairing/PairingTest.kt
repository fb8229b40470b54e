/*
 * Robolectric tests of adding a machine: the permission, Bluetooth and location prompts, the
 * search and the link, the Wi-Fi setup and registration, and the screens shown for a lost link.
 * Each test places machines on steps.radio and walks the flow through PairingSteps. It then checks
 * the texts shown, the intents sent outside the app, the messages a machine received and the
 * user's machines in StandIns.api. The driver is shared with steps and is signed out after each
 * test.
 */
package co.mirafen.morning.ui.coffeemachine.pairing

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import co.mirafen.morning.AppDriver
import co.mirafen.morning.AppTestRunner
import co.mirafen.morning.R
import co.mirafen.morning.standin.BlufiMachineStandIn
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.coffeemachine.pairing.PairingSteps.Companion.MAC
import co.mirafen.morning.ui.coffeemachine.pairing.PairingSteps.Companion.machine
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.ChooseMachineTypeFragment
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a machine and changing its Wi-Fi, and how the pairing screen meets a lost link. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PairingTest {
    private val steps = PairingSteps()
    private val driver = steps.driver

    @After
    fun signOut() = driver.signOut()

    @Test
    fun addingAMachineChoosesItsTypeShowsItsIntroAsksForThePermissionsAndFollowsTheGuideUntilCancelled() {
        // Bluetooth is on from the start, so no Bluetooth prompt interrupts the guide.
        steps.radio.bluetooth(true)
        steps.startWithMachine().addFromMachineList()
        assertTrue(driver.texts().containsAll(listOf("Morning Machine", "Morning Lite", "Morning Mini", "Morning Dream")))

        steps.tap("Morning Lite")
        assertTrue("No machine yet? Get a Morning Lite at the Morning store." in driver.texts())
        // The intro's store link goes out as a view intent, which is caught among the outside
        // intents.
        driver.clickLink(R.id.additional).runUntil(200)
        assertEquals("https://store.example.com/", steps.outside(Intent.ACTION_VIEW).single().dataString)
        steps.tap("Start")
        // Start asks for location and both Bluetooth permissions in one request, which
        // answerPermissions then allows.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            shadowOf(driver.activity).lastRequestedPermission.requestedPermissions.toList())
        steps.answerPermissions()
        assertTrue(driver.fragment() is ConnectionFlowFragment)

        // The guide's first page, kept to compare against after Next and Back.
        val first = driver.texts()
        steps.tap("Next")
        assertTrue("On the Morning Lite, turn the dial to Settings and press [img-1] to enter." in driver.texts())
        steps.tap("Back")
        assertEquals(first, driver.texts())
        steps.skipGuide()
        assertTrue("Linking your phone to the machine" in driver.texts())

        // Closing during the search asks for confirmation; OK leaves pairing for the home screen.
        steps.close()
        assertTrue("Do you want to cancel connecting the machine?" in driver.texts())
        steps.tap("OK")
        driver.runUntil(3000) { driver.fragment() is RecipeFragment }
        assertTrue(driver.fragment() is RecipeFragment)
    }

    @Test
    fun backFromATypesIntroAndBackAgainAsksToCancelConnecting() {
        steps.startWithMachine().addFromMachineList().tap("Morning Lite")
        // The first back returns from the intro to the type chooser; only the second back asks to
        // cancel.
        driver.activity.onBackPressed()
        driver.runUntil(3000) { driver.fragment() is ChooseMachineTypeFragment }
        driver.activity.onBackPressed()
        driver.advance(200)
        assertTrue("Do you want to cancel connecting the machine?" in driver.texts())
    }

    @Test
    fun deniedPermissionsOfferTheAppSettings() {
        steps.startAsNewUser().chooseType().answerPermissions(allow = false)
        assertTrue("Morning needs Bluetooth and location access to find and set up your machine." in driver.texts())

        steps.tap("Settings")
        // Exactly one app-details settings intent went out.
        assertEquals(1, steps.outside(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).size)
    }

    @Test
    fun findingTheMachineAsksForBluetoothThenLinksTheNearestAfterTheScan() {
        // Two machines nearby while Bluetooth is still off: MM-0099 at -78 and MM-0042 at -51.
        steps.radio.add(machine("MM-0099", "24:0A:C4:00:00:99", rssi = -78)).add(machine("MM-0042", MAC, rssi = -51))
        steps.startAsNewUser().chooseType().answerPermissions().skipGuide()
        assertTrue(driver.texts().containsAll(listOf("Bluetooth is off", "No machine found")))

        // Once Bluetooth is on, the scan links the stronger of the two, -51 against -78, so
        // MM-0042 shows.
        steps.allowBluetooth().waitFor("Linking…")
        assertTrue("MM-0042" in driver.texts())
    }

    @Test
    fun withLocationOffTheAppOpensTheLocationSettingsAndSearchesOnceItIsOn() {
        val location = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // GPS is off before pairing starts, so the search stops at the location prompt.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        steps.radio.bluetooth(true).add(machine())
        steps.startAsNewUser().chooseType().answerPermissions().skipGuide()
        assertTrue("Location is off" in driver.texts())

        steps.tap("Settings")
        assertEquals(1, steps.outside(Settings.ACTION_LOCATION_SOURCE_SETTINGS).size)
        // Location is turned on while the app is away; on return the app searches without another
        // tap.
        driver.leaveAndReturn { location.setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        steps.waitFor("Linking…")
        assertTrue("MM-0042" in driver.texts())
    }

    @Test
    fun withNoMachineAroundStartOverGoesBackToTheGuideAndSearchAgainFindsTheMachineOnceItIsOn() {
        steps.radio.bluetooth(true)
        steps.startAsNewUser().chooseType().answerPermissions()
        // The guide's first page, which Start over must bring back.
        val first = driver.texts()
        steps.skipGuide().waitFor("No machine found").tap("Start over")
        driver.runUntil(1000) { driver.texts() == first }
        assertEquals(first, driver.texts())

        steps.skipGuide().waitFor("No machine found")
        // The machine appears only after the first search has failed, so Search again must scan
        // anew to find it.
        steps.radio.add(machine())
        steps.tap("Search again").waitFor("Linking…")
        assertTrue("MM-0042" in driver.texts())
    }

    @Test
    fun theMachineIsLinkedByTheBlufiHandshakeShowsItsNetworksJoinsTheWifiAndIsRegistered() {
        val machine = machine()
        steps.radio.add(machine)
        steps.linkFromStart()
        assertTrue(driver.texts().containsAll(listOf("MM-0042", "Linked", "Connect to Wi-Fi")))
        // The handshake sends these three messages in this order and negotiates an MTU of 128.
        assertEquals(listOf(BlufiMachineStandIn.VERSION, BlufiMachineStandIn.CUSTOM_DATA, BlufiMachineStandIn.STATUS), machine.received)
        assertEquals(128, machine.mtu)

        steps.searchWifi()
        val networks = setOf("Home", "Café Bleu", "Office")
        // Networks are listed strongest first: Home at -42, Café Bleu at -60, Office at -71.
        assertEquals(listOf("Home", "Café Bleu", "Office"), driver.texts().filter { it in networks })

        // croissant is Café Bleu's password, so the machine joins that network; registration is
        // given up to 15 seconds.
        steps.join("Café Bleu", "croissant").waitFor("Show recipes", 15_000)
        assertEquals("Café Bleu", machine.wifi)
        assertTrue(driver.texts().containsAll(listOf("ID: MM-0042", "Connected", "Brew coffee")))
        val registered = StandIns.api.user(AppDriver.USER).machines.single()
        // The user now has exactly this machine, registered with the ID and address it was paired
        // with.
        assertEquals("MM-0042" to MAC, registered.id to registered.mac)

        steps.tap("Show recipes")
        driver.runUntil(3000) { driver.fragment() is RecipeFragment }
        assertTrue(driver.fragment() is RecipeFragment)
    }

    @Test
    fun aMachineAlreadyOnWifiIsLeftWithoutLinking() {
        val machine = machine(wifi = "Home")
        steps.radio.add(machine)
        steps.startAsNewUser().chooseType().answerPermissions().skipGuide().allowBluetooth().waitFor("Linking…")
        // Waits up to 3 s for the app to close the connection.
        driver.advance(3000) { BlufiMachineStandIn.CLOSE_CONNECTION in machine.received }

        // Closing is the last message the machine got, and the screen never reached Linked.
        assertEquals(BlufiMachineStandIn.CLOSE_CONNECTION, machine.received.last())
        assertFalse("Linked" in driver.texts())
    }

    @Test
    fun aWrongWifiPasswordEndsInTheMachinesDisconnectMessage() {
        val machine = machine()
        steps.radio.add(machine)
        // baguette1 does not match Café Bleu's croissant, so the machine ends the link.
        steps.linkFromStart().searchWifi().join("Café Bleu", "baguette1").waitFor("Disconnected")

        assertTrue("The connection to the machine was lost." in driver.texts())
        // No network was joined and no machine was registered.
        assertNull(machine.wifi)
        assertTrue(StandIns.api.user(AppDriver.USER).machines.isEmpty())
    }

    @Test
    fun aLinkTheMachineEndsAsksToCheckItAndBluetoothSwitchedOffAsksToTurnItOn() {
        val machine = machine()
        steps.radio.add(machine)
        steps.linkFromStart()

        // The machine ends the link, with GATT_CONN_TERMINATE_PEER_USER as the status.
        steps.radio.drop(machine, GATT_CONN_TERMINATE_PEER_USER)
        steps.waitFor(TURNED_ON).tap("OK")
        assertTrue(driver.texts().containsAll(listOf("No machine found", "Search again")))

        // After linking again, switching Bluetooth off shows its own message instead of the one
        // asking to check the machine.
        steps.tap("Search again").waitFor("Linked")
        steps.radio.bluetooth(false)
        steps.waitFor("Bluetooth is off")
        assertFalse(TURNED_ON in driver.texts())
    }

    @Test
    fun changingAMachinesWifiPairsThatMachineAgainFoundByItsAddress() {
        // MM-0099 has the stronger signal, -40 against -70, yet the user's machine is MM-0042 at
        // MAC, so the app must choose by address.
        val other = machine("MM-0099", "24:0A:C4:00:00:99", rssi = -40)
        val machine = machine(rssi = -70, wifi = null)
        steps.radio.bluetooth(true).add(other).add(machine)
        // No allowBluetooth step, since the radio is already on; answerPermissions answers the
        // pairing request that follows the Wi-Fi change.
        steps.startWithMachine("MM-0042", MAC).changeWifiFromSettings().answerPermissions().skipGuide().waitFor("Linked")
        assertTrue("MM-0042" in driver.texts())
        // MM-0099 was never contacted.
        assertTrue(other.received.isEmpty())

        steps.searchWifi().join("Home", "secret123").waitFor("Show recipes", 15_000)
        assertEquals("Home", machine.wifi)
        val registered = StandIns.api.user(AppDriver.USER).machines.single()
        assertEquals("MM-0042" to MAC, registered.id to registered.mac)
    }

    private companion object {
        /**
         * The status handed to radio.drop as the cause of the lost link.
         */
        const val GATT_CONN_TERMINATE_PEER_USER = 19
        /**
         * The message shown when the machine itself ends the link.
         */
        const val TURNED_ON = "Make sure that the Morning machine is turned on and close to your phone."
    }
}
