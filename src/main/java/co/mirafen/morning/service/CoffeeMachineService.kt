/*
 * Declares a Bluetooth link to a coffee machine: connect to a device, observe state, connection
 * and Wi-Fi flows, scan networks and send Wi-Fi credentials.
 */
package co.mirafen.morning.service

import android.bluetooth.BluetoothDevice
import blufi_custom.espressif.response.BlufiScanResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CoffeeMachineService {
    val state: Flow<CoffeeMachineState>
    val connectionState: Flow<MachineConnectionState>
    val wifiState: Flow<MachineWifiState>
    val wifiScanResults: StateFlow<List<BlufiScanResult>>

    fun connect(device: BluetoothDevice)
    fun disconnect()

    fun startScanWifi()
    fun connectWifi(ssid: String, password: String)
}
