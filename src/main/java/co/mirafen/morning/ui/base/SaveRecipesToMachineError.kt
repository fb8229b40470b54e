/*
 * Wraps any Throwable in a HandleError event and suspends until menuChannel accepts it.
 */
package co.mirafen.morning.ui.base

internal suspend fun MenuActionsViewModel.sendSaveRecipesToMachineError(error: Throwable) {
    menuChannel.send(MenuActionsViewModel.Events.HandleError(error))
}
