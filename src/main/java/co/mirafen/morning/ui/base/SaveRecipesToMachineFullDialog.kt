/*
 * Sends the data-less ShowMachineListIsFullDialog event, suspending until menuChannel accepts it.
 */
package co.mirafen.morning.ui.base

internal suspend fun MenuActionsViewModel.sendSaveRecipesToMachineFullDialog() {
    menuChannel.send(MenuActionsViewModel.Events.ShowMachineListIsFullDialog)
}
