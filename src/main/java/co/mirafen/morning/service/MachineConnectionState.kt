/*
 * Connection outcome: connected with staConnectWifi and an optional staSSID, or disconnected with
 * a status.
 */
package co.mirafen.morning.service

sealed class MachineConnectionState {
    data class Connected(val staConnectWifi: Boolean, val staSSID: String?) :
        MachineConnectionState()

    data class Disconnected(val status: Int) : MachineConnectionState()
}
