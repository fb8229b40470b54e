/*
 * Closed set of reset options, holding a single entry, UserDataReset.
 */
package co.mirafen.morning.ui.coffeemachine.settings

sealed class MachineResetSettings {
    object UserDataReset : MachineResetSettings()
}
