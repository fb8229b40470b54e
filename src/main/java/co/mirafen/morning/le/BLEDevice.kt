/*
 * Holds one scanned Bluetooth device with mutable signal statistics; instances order by
 * averageRSSI alone, so sorting puts the strongest average signal last.
 */
package co.mirafen.morning.le

import android.bluetooth.BluetoothDevice

data class BLEDevice(
    var address: String,
    var rssi: Int,
    var countDevice: Int,
    var averageRSSI: Int,
    var device: BluetoothDevice
) : Comparable<BLEDevice> {
    override fun compareTo(other: BLEDevice): Int {
        return if (averageRSSI < other.averageRSSI) -1 else if (averageRSSI > other.averageRSSI) 1 else 0
    }
}
