/*
 * Models a connection as one of three fixed states, or as Error carrying its cause.
 */
package co.mirafen.morning.iot

sealed class ThingsConnectionState {
    object Connected : ThingsConnectionState()
    object Connecting : ThingsConnectionState()
    object Disconnected : ThingsConnectionState()
    data class Error(val exception: Throwable) : ThingsConnectionState()
}
