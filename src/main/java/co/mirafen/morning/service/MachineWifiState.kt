/*
 * Wi-Fi state of the machine, either connected or disconnected, with no payload.
 */
package co.mirafen.morning.service

sealed class MachineWifiState {
    object Connected : MachineWifiState()
    object Disconnected : MachineWifiState()
}
