// Stand-in for the Bluetooth radio between the phone and a Morning machine in pairing mode: it carries
// the bytes of the app's Blufi client to BlufiMachineStandIn and back, over Robolectric's Bluetooth
// shadows. It runs inside the Robolectric sandbox, so it stays out of the standin package, which the
// tests' runner shares across sandboxes.
package co.mirafen.morning

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import blufi_custom.espressif.params.BlufiParameter
import co.mirafen.morning.standin.BlufiMachineStandIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The air between the phone and [BlufiMachineStandIn] machines, over Robolectric's Bluetooth
 * shadows. Each machine advertises every [INTERVAL] ms while it has no link, and the phone's BLE
 * scans hear the advertisements their filters match. A GATT connection to a machine finds the
 * BluFi service; what the app writes goes to the machine, and its answers come back as
 * notifications. Everything runs on the main looper, where the app gets its Bluetooth callbacks.
 */
class MachineRadio {
    private val app = RuntimeEnvironment.getApplication()
    val adapter: BluetoothAdapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val handler = Handler(Looper.getMainLooper())
    private val links = mutableMapOf<BlufiMachineStandIn, BluetoothGatt>()
    private val machines = mutableListOf<BlufiMachineStandIn>()

    /** The phone's Bluetooth is switched on or off; the system tells the apps. */
    fun bluetooth(on: Boolean): MachineRadio {
        if (!on) links.keys.toList().forEach { drop(it, BluetoothGatt.GATT_FAILURE) }
        val state = if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        shadowOf(adapter).setState(state)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        return this
    }

    /** [machine] is switched on near the phone and starts advertising. */
    fun add(machine: BlufiMachineStandIn): MachineRadio {
        machines += machine
        val device = adapter.getRemoteDevice(machine.mac)
        shadowOf(device).setName(machine.name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> link(machine, gatt) }
        handler.post(object : Runnable {
            override fun run() {
                if (machine !in machines) return
                if (machine !in links) advertise(machine)
                handler.postDelayed(this, INTERVAL)
            }
        })
        return this
    }

    /** [machine] is switched off: it stops advertising and its link, if any, is lost. */
    fun remove(machine: BlufiMachineStandIn) {
        machines -= machine
        if (machine in links) drop(machine, GATT_CONN_TIMEOUT)
    }

    /** The link to [machine] is lost (out of range, switched off) with [status], as the Bluetooth stack reports it. */
    fun drop(machine: BlufiMachineStandIn, status: Int = GATT_CONN_TIMEOUT) {
        val gatt = links.remove(machine) ?: return
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED)
    }

    private fun advertise(machine: BlufiMachineStandIn) {
        if (!adapter.isEnabled) return
        val scanner = adapter.bluetoothLeScanner ?: return
        val result = ScanResult(adapter.getRemoteDevice(machine.mac), ScanRecord.parseFromBytes(machine.advertisement()),
            machine.nextRssi(), SystemClock.elapsedRealtimeNanos())
        // Each matching scan gets the result at once through onScanResult, always with
        // CALLBACK_TYPE_ALL_MATCHES, whatever its ScanSettings ask for. Android instead delivers
        // results in batches through onBatchScanResults when the settings set a report delay. It
        // also reports the first-match or match-lost callback type when the settings ask for
        // those.
        shadowOf(scanner).activeScans
            .filter { scan -> scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) } }
            .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** A GATT client to [machine] was made: the machine offers the BluFi service and the link comes up. */
    private fun link(machine: BlufiMachineStandIn, gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val notify = BluetoothGattCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
            addDescriptor(BluetoothGattDescriptor(BlufiParameter.UUID_CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE))
        }
        val write = BluetoothGattCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        shadow.addDiscoverableService(BluetoothGattService(BlufiParameter.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(write)
            addCharacteristic(notify)
        })
        shadow.allowCharacteristicNotification(notify)
        shadow.setGattCallback(Air(machine, shadow.gattCallback, notify))
        // The link comes up after connectGatt returns, as the stack reports it later.
        handler.post {
            if (machine in machines && adapter.isEnabled) {
                machine.linked()
                links[machine] = gatt
                gatt.connect()
            }
        }
    }

    /** Passes the stack's GATT events to the app's callback, carrying writes to the machine and its answers back. */
    private inner class Air(
        private val machine: BlufiMachineStandIn,
        private val app: BluetoothGattCallback,
        private val notify: BluetoothGattCharacteristic,
    ) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) links.remove(machine)
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) machine.mtu = mtu
            app.onMtuChanged(gatt, mtu, status)
        }

        @Suppress("DEPRECATION")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (links[machine] == gatt) machine.write(characteristic.value)
            app.onCharacteristicWrite(gatt, characteristic, status)
            handler.post { answer(gatt) }
        }

        private fun answer(gatt: BluetoothGatt) {
            if (links[machine] != gatt) return
            machine.notifications().forEach { app.onCharacteristicChanged(gatt, notify, it) }
            if (machine.closeRequested) shadowOf(gatt).notifyDisconnection(machine.mac)
        }
    }

    companion object {
        const val INTERVAL = 100L
        /** The stack's status for a link lost to a supervision timeout. */
        const val GATT_CONN_TIMEOUT = 8
    }
}
