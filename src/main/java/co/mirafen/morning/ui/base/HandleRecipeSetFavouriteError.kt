/*
 * Wraps the throwable in a HandleError event and sends it on the view model's menu channel.
 */
package co.mirafen.morning.ui.base

internal suspend fun handleRecipeSetFavouriteError(
    viewModel: MenuActionsViewModel,
    throwable: Throwable,
) {
    viewModel.menuChannel.send(MenuActionsViewModel.Events.HandleError(throwable))
}
