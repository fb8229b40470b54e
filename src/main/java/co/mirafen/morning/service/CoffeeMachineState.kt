/*
 * Events a machine link can report: a version string, device address, custom data, or a numeric
 * failure status or error code.
 */
package co.mirafen.morning.service

sealed class CoffeeMachineState {
    data class DeviceVersion(val version: String) : CoffeeMachineState()
    data class DeviceAddress(val deviceAddress: String) : CoffeeMachineState()
    data class CustomData(val data: String) : CoffeeMachineState()
    data class Failed(val status: Int) : CoffeeMachineState()
    data class Error(val code: Int) : CoffeeMachineState()
}
