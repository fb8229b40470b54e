/*
 * Drives the pairing flow in Robolectric as a user would, one chainable step per call, each
 * returning the same PairingSteps. Steps tap views by their visible text, wait on the driver for
 * screens and texts, and answer the system screens the app opens. For permissions and for enabling
 * Bluetooth they pick the matching intent from driver.outside and deliver a result to the
 * activity. The radio holds the machines nearby and the Bluetooth state, and answered keeps a
 * permission request from being answered twice, so steps must be called in the order the app asks.
 * machine() builds a machine in pairing mode that sees three networks.
 */
package co.mirafen.morning.ui.coffeemachine.pairing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.mirafen.morning.AppDriver
import co.mirafen.morning.MachineRadio
import co.mirafen.morning.R
import co.mirafen.morning.standin.BlufiMachineStandIn
import co.mirafen.morning.standin.BlufiMachineStandIn.WifiNetwork
import co.mirafen.morning.standin.StandIns
import co.mirafen.morning.ui.LauncherActivity
import co.mirafen.morning.ui.MainActivity
import co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.ChooseMachineTypeFragment
import co.mirafen.morning.ui.coffeemachine.pairing.flow.ConnectionFlowFragment
import co.mirafen.morning.ui.coffeemachine.pairing.get_connection.GetConnectionFragment
import co.mirafen.morning.ui.coffeemachine.settings.MachineSettingsFragment
import co.mirafen.morning.ui.home.recipe.RecipeFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The user's steps through pairing on [driver], with the machines of [radio] nearby, and the
 * system's answers to the app's prompts as the user gives them.
 */
class PairingSteps(val driver: AppDriver = AppDriver(), val radio: MachineRadio = MachineRadio()) {
    /**
     * Permission requests already answered, compared by identity, so each answerPermissions call
     * answers the newest request still open rather than one it has answered before.
     */
    private val answered = mutableListOf<Intent>()

    /**
     * A user with a name and no machine signs in, and the app starts over with the onboarding, as
     * its sign-in does for a user without a machine: it opens pairing.
     */
    fun startAsNewUser(): PairingSteps {
        AppDriver.freshUser()
        // LauncherActivity.start(activity, showOnboarding = true) of the sign-in screen
        val intent = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java).putExtra("extra_onboarding", true)
        driver.signIn().start(intent).waitFor(MainActivity::class.java)
        // Pairing begins on the machine type chooser.
        driver.runUntil { driver.fragment() is ChooseMachineTypeFragment }
        // The home screen, opened first, asked for the notification permission: the user allows it.
        return answerPermissions()
    }

    /**
     * A user whose active machine is [id] (at [mac]) opens the home screen, allowing the notifications
     * it asks for.
     */
    fun startWithMachine(id: String = "MM-0001", mac: String? = null): PairingSteps {
        val user = AppDriver.freshUser()
        // Added before sign-in, so the home screen finds the machine when it first loads; mac may
        // stay null.
        StandIns.api.addMachine(user, id, mac)
        driver.signIn().launch().waitFor(MainActivity::class.java)
        driver.runUntil { driver.fragment() is RecipeFragment }
        return answerPermissions()
    }

    /** From the home screen, the machine header opens the machine list, whose "Add new machine" opens pairing. */
    fun addFromMachineList(): PairingSteps {
        driver.click(R.id.tv_selected_machine).runUntil { "Add new machine" in driver.texts() }
        tap("Add new machine")
        driver.runUntil(3000) { driver.fragment() is ChooseMachineTypeFragment }
        return this
    }

    /** From the home screen, opens the active machine's settings (through the machine list) and taps its Wi-Fi row. */
    fun changeWifiFromSettings(): PairingSteps {
        // Waits until the machine list shows an edit icon; with the single machine that
        // startWithMachine adds, that icon belongs to the active machine and opens its settings.
        driver.click(R.id.tv_selected_machine).runUntil { driver.dialog()?.findViewById<View>(R.id.editIcon) != null }
        driver.dialog()!!.findViewById<View>(R.id.editIcon).performClick()
        driver.runUntil { driver.fragment() is MachineSettingsFragment }
        // The Wi-Fi row leads to the connection intro, whose Start begins pairing for this
        // machine.
        driver.click(R.id.wifiLayer).runUntil(3000) { driver.fragment() is GetConnectionFragment }
        return tap("Start")
    }

    /** Taps the shown view with [text] (or the row that holds it), in [root]: the dialog on top if there is one. */
    fun tap(text: String, root: View = driver.dialog()?.window?.decorView ?: driver.activity.window.decorView): PairingSteps {
        // The first shown TextView whose text equals [text] exactly, in depth-first order; the
        // error lists the texts on screen, to show what was there instead.
        var view: View? = find(root) { it is TextView && it.text.toString() == text }
            ?: error("No \"$text\" in ${driver.texts()}")
        // Climbs to the nearest clickable ancestor, so tapping a label inside a row clicks the
        // row; if nothing up to the root is clickable, the !! below fails.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Advances the app 200 ms, so the click's effects land before the next step.
        driver.advance(200)
        return this
    }

    /** Taps the close button of the pairing screen's toolbar. */
    fun close(): PairingSteps {
        // The close button is the toolbar's ImageButton holding the very same drawable as the
        // navigation icon; first() fails if the toolbar has none.
        val toolbar = driver.fragment()!!.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        driver.advance(200)
        return this
    }

    /** Chooses the machine type [type] and taps Start on its intro. */
    fun chooseType(type: String = "Morning Machine"): PairingSteps {
        tap(type)
        driver.runUntil(3000) { driver.fragment() is GetConnectionFragment }
        return tap("Start")
    }

    /**
     * Answers the system's permission dialog on show as the user does: allows ([allow]) or denies all
     * that the app asked for; the system then returns the answer to the app.
     */
    fun answerPermissions(allow: Boolean = true): PairingSteps {
        // The latest permission request the app sent out that is not yet in answered; last()
        // throws when there is none, so every call must follow a request.
        val request = driver.outside.last { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS && answered.none { a -> a === it } }
        answered += request
        val names = request.getStringArrayExtra(PERMISSION_NAMES)!!
        // Grants the names to the application only when allowing, so the app's later permission
        // checks agree with the result delivered below.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        // One result per name, all granted or all denied: three requested names give three equal
        // results.
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Delivers the answer to the activity as the system would, with the requested names and
        // their results in the standard permission extras.
        shadowOf(driver.activity).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results))
        // After allowing, waits until the app moves past the connection intro; after denying, the
        // condition holds at once and the denial screen stays.
        driver.runUntil(3000) { !allow || driver.fragment() !is GetConnectionFragment }
        return this
    }

    /** Skips the rest of the preparation guide to the search for the machine. */
    fun skipGuide(): PairingSteps = tap("Skip")

    /** Answers the app's "Bluetooth is off" prompt: OK, then Allow in the system's dialog. */
    fun allowBluetooth(): PairingSteps {
        tap("OK")
        // The latest request to enable Bluetooth; the radio is switched on before the result
        // arrives, so the app finds Bluetooth on when it handles the result.
        val request = driver.outside.last { it.action == android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE }
        radio.bluetooth(true)
        shadowOf(driver.activity).receiveResult(request, Activity.RESULT_OK, null)
        driver.advance(200)
        return this
    }

    /** Waits, as the scan and the link take their time, until the app shows [text]. */
    fun waitFor(text: String, millis: Long = 10_000): PairingSteps {
        // Advances the app by up to [millis], stopping early once [text] is shown.
        driver.advance(millis) { text in driver.texts() }
        return this
    }

    /** The user with no machine gets as far as the machine linked, with Bluetooth off at first. */
    fun linkFromStart(type: String = "Morning Machine"): PairingSteps =
        startAsNewUser().chooseType(type).answerPermissions().skipGuide().allowBluetooth().waitFor("Linked")

    /** Opens the list of the networks the machine sees. */
    fun searchWifi(): PairingSteps = tap("Connect to Wi-Fi").waitFor("Available networks")

    /** Opens the row of [ssid], types [password] and taps Connect. */
    fun join(ssid: String, password: String): PairingSteps {
        tap(ssid)
        // Finds the network name again and climbs to the first ancestor holding a password field,
        // which is the row just opened; that field gets [password] before Connect is tapped.
        val row = find(driver.activity.window.decorView) { it is TextView && it.text.toString() == ssid }!!
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.findViewById<EditText>(R.id.password) != null } }
        row.findViewById<EditText>(R.id.password).setText(password)
        return tap("Connect")
    }

    /** The intents for screens outside the app, with [action]. */
    fun outside(action: String): List<Intent> = driver.outside.filter { it.action == action }

    /**
     * Depth first; a hidden view is skipped together with all its children, and the first match in
     * tree order is returned.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    companion object {
        /**
         * The default address of machine(), also given to startWithMachine when a test needs the
         * user's machine to match the one nearby.
         */
        const val MAC = "24:0A:C4:00:00:42"
        /**
         * Keys of the name and result extras that a permission request carries, read and written
         * by answerPermissions.
         */
        private const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

        /** A machine in pairing mode close to the phone, seeing three networks. */
        fun machine(name: String = "MM-0042", mac: String = MAC, rssi: Int = -50, wifi: String? = null) =
            BlufiMachineStandIn(name, mac, rssi, listOf(
                WifiNetwork("Office", -71, "office-pass"),
                WifiNetwork("Home", -42, "secret123"),
                WifiNetwork("Café Bleu", -60, "croissant"),
            ), wifi)
    }
}
