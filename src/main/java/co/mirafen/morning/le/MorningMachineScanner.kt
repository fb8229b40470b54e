/*
 * Runs a timed Bluetooth LE scan for coffee machines and reports the one with the strongest
 * average signal. scan() stores the callback, starts scanning through scanLeDevice in a
 * main-thread coroutine, waits SCAN_TIME and then calls finishScan. Each advertisement updates a
 * per-address BLEDevice in bluetoothDevices, which is cleared when a new scan starts. finishScan
 * stops the scanner, turns the highest-averageRSSI entry into a CoffeeMachine for the callback,
 * and clears the callback. The scanning flag keeps a second scanLeDevice call from restarting a
 * scan that is still running.
 */
package co.mirafen.morning.le

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.ParcelUuid
import androidx.activity.result.contract.ActivityResultContract
import blufi_custom.espressif.params.BlufiParameter
import co.mirafen.morning.model.CoffeeMachine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MorningMachineScanner(
    private val bluetoothAdapter: BluetoothAdapter
) : CoroutineScope {

    /**
     * Set by each scan() call and nulled after the first report, so a callback receives at most
     * one result.
     */
    private var callBackResult: OnLeScanResult? = null
    /**
     * Keyed by device address, so repeated advertisements from one device update a single entry.
     */
    private var bluetoothDevices: MutableMap<String, BLEDevice> = LinkedHashMap()
    private val bluetoothLeScanner
        get() = bluetoothAdapter.bluetoothLeScanner
    private val scanFilter by lazy {
        ScanFilter.Builder().setServiceUuid(ParcelUuid(BlufiParameter.UUID_SERVICE)).build()
    }
    private val scanFilterRazer by lazy {
        ScanFilter.Builder().setServiceUuid(ParcelUuid(BlufiParameter.UUID_SERVICE_RAZER)).build()
    }
    private val scanSettings by lazy {
        ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
    }
    private var scanJob: Job? = null
    /**
     * Set inside the launched coroutine and cleared by stop(); while it is true, scanLeDevice
     * ignores new requests.
     */
    private var scanning = false

    private val leScanCallback: ScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: List<ScanResult>?) {
            results?.apply {
                forEach { result ->
                    onLeScan(result)
                }
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            onLeScan(result)
        }

        private fun onLeScan(scanResult: ScanResult) {
            val device = scanResult.device
            val advName = device.name
            // Unnamed devices are dropped because the device name becomes both the id and the name
            // of the CoffeeMachine.
            if (advName.isNullOrEmpty()) {
                return
            }
            var bleDevice: BLEDevice? = bluetoothDevices[device.address]
            when (bleDevice) {
                null -> {
                    bluetoothDevices[device.address] = BLEDevice(
                        device.address,
                        scanResult.rssi,
                        1,
                        scanResult.rssi,
                        device
                    )
                }
                else -> {
                    // accumulate the RSSI sum and keep a running average
                    bleDevice.countDevice = bleDevice.countDevice + 1
                    bleDevice.rssi = bleDevice.rssi + scanResult.rssi
                    // After the first sighting, rssi holds the running sum: readings of -60 then
                    // -70 give count 2, sum -130 and average -65; integer division truncates
                    // toward zero.
                    bleDevice.averageRSSI = bleDevice.rssi / bleDevice.countDevice;
                    bluetoothDevices[device.address] = bleDevice;
                }
            }

        }
    }

    private fun scanLeDevice(macAddress: String?) {
        if (!scanning) {
            bluetoothDevices.clear()
            scanJob?.cancel()
            scanJob = launch {
                scanning = true;
                // A known machine's MAC narrows the scan to that one address; otherwise both
                // service UUID filters are used.
                val scanFilters = macAddress?.let {
                    listOf(ScanFilter.Builder().setDeviceAddress(it).build())
                } ?: listOf(scanFilter, scanFilterRazer)
                bluetoothLeScanner.startScan(
                    scanFilters,
                    scanSettings,
                    leScanCallback
                )
                delay(SCAN_PERIOD)
                finishScan()
            }
        }
    }

    private fun finishScan() {
        stop()
        // Clearing the callback afterwards means that whichever finishScan path runs second
        // reports nothing.
        callBackResult?.apply { onResult(findNearlyDevice()) }
        callBackResult = null
    }

    fun stop() {
        scanning = false;

        scanJob?.cancel()
        // The scanner getter reads the adapter again, and stopScan is skipped when the adapter
        // gives no scanner or is not on.
        if (bluetoothLeScanner != null && bluetoothAdapter.state == BluetoothAdapter.STATE_ON) {
            bluetoothLeScanner.stopScan(leScanCallback)
        }
    }

    /**
     * Each access yields a fresh Job on the main dispatcher, so launched scans share no parent and
     * are cancelled only through scanJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    suspend fun scan(coffeeMachine: CoffeeMachine?, callBack: OnLeScanResult?) {
        if (bluetoothAdapter.isEnabled) {
            callBackResult = callBack
            scanLeDevice(coffeeMachine?.mac)
            // The call returns only after this wait and the report; if Bluetooth is disabled, it
            // returns at once without calling back.
            delay(SCAN_TIME)
            finishScan()
        }
    }

    /**
     * Returns null when no device was seen; the chosen device's name fills both id and name.
     */
    private fun findNearlyDevice(): CoffeeMachine? {
        return ArrayList(bluetoothDevices.values).apply {
            // Uses BLEDevice.compareTo, so the last element has the highest averageRSSI: the nearest.
            sort()
        }.takeIf { list -> list.isNotEmpty() }?.last()?.let {
            CoffeeMachine(
                id = it.device.name,
                name = it.device.name,
                mac = it.device.address
            )
        }
    }

    interface OnLeScanResult {
        fun onResult(newMachine: CoffeeMachine?)
    }

    /**
     * Asks the system to enable Bluetooth; the result is true only for RESULT_OK.
     */
    class EnableBluetoothResult : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK
    }

    companion object {
        /**
         * Because finishScan cancels scanJob after this wait, the 60-second period only ends a
         * scan whose scan() call never reached finishScan.
         */
        private const val SCAN_TIME = 3000L
        private const val SCAN_PERIOD: Long = 60000L // 60秒后停止查找搜索
    }
}
