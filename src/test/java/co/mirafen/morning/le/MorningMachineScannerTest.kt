/*
 * Runs the app's MorningMachineScanner on a Robolectric Bluetooth adapter and feeds it scan
 * results by hand. scan() starts the scanner and takes the one scan it registered. It delivers
 * each reading only if that scan's filters accept it, then idles the main looper until the scanner
 * reports its choice.
 */
package co.mirafen.morning.le

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Looper
import co.mirafen.morning.model.CoffeeMachine
import co.mirafen.morning.standin.BlufiMachineStandIn
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MorningMachineScannerTest {
    /**
     * Switched on so the scanner can start a scan.
     */
    private val adapter = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        .also { shadowOf(it).setState(BluetoothAdapter.STATE_ON) }
    /**
     * Both machines are built with the same signal; only the readings each test passes to scan()
     * count.
     */
    private val near = BlufiMachineStandIn("MM-0001", "24:0A:C4:00:00:01", -60, emptyList())
    private val far = BlufiMachineStandIn("MM-0002", "24:0A:C4:00:00:02", -60, emptyList())

    /** Scans with the app's scanner while the machines are heard with the given readings, and gives what it reports. */
    private fun scan(machine: CoffeeMachine?, vararg heard: Pair<BlufiMachineStandIn, Int>): CoffeeMachine? {
        var found: CoffeeMachine? = null
        CoroutineScope(Dispatchers.Main).launch {
            MorningMachineScanner(adapter).scan(machine, object : MorningMachineScanner.OnLeScanResult {
                override fun onResult(newMachine: CoffeeMachine?) { found = newMachine }
            })
        }
        // Gives the launched scan time to register before its callback is looked up; single()
        // fails if none or several scans are active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val scan = shadowOf(adapter.bluetoothLeScanner).activeScans.single()
        heard.forEach { (it, rssi) ->
            val device = adapter.getRemoteDevice(it.mac).also { d -> shadowOf(d).setName(it.name) }
            val result = ScanResult(device, ScanRecord.parseFromBytes(it.advertisement()), rssi, 0)
            // Only results that match a filter are passed on, so this check is what keeps other
            // addresses out of a scan for one machine.
            if (scan.scanFilters().any { filter -> filter.matches(result) }) {
                scan.scanCallback()!!.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
        // Three seconds lets the scanner finish listening and call onResult. The last machine
        // reported is returned, or null if none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return found
    }

    @Test
    fun theNearestMachineIsTheOneWithTheStrongestAverageSignal() {
        // The far machine's last reading is the strongest of all, but its average (-65) is weaker.
        val found = scan(null, far to -90, near to -62, near to -59, far to -40)
        // Near averages (-62 + -59) / 2 = -60.5, which is stronger than far's average. The
        // advertised name serves as both id and name.
        assertEquals(CoffeeMachine(id = "MM-0001", name = "MM-0001", mac = near.mac), found)
    }

    @Test
    fun aScanForAGivenMachineHearsOnlyItsAddress() {
        // Near is louder at -45, but its result fails the address filter and never reaches the
        // scanner.
        val found = scan(CoffeeMachine(id = "MM-0002", mac = far.mac), near to -45, far to -80)
        assertEquals(far.mac, found?.mac)
    }
}
