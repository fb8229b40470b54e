/*
 * Reports a failed recipe retrieval by sending exactly one event to the view model's channel.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.data.network.errors.ResourceException
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel.Events

import kotlinx.coroutines.CoroutineScope

internal class HandleRetrieveErrorAction(
    private val abortPagination: Boolean,
    private val throwable: Throwable,
    private val model: MyRecipesNewViewModel
) {
    /**
     * With abortPagination set, a ResourceException with status 400 makes the empty-machine view
     * visible; any other error, or any error without abortPagination, is sent as HandleError.
     */
    suspend operator fun invoke(scope: CoroutineScope) = if (abortPagination) when {
        throwable is ResourceException && throwable.statusCode == 400 -> model.eventChannel.send(
            Events.MachineEmptyViewSetVisible(
                true
            )
        )
        else -> model.eventChannel.send(Events.HandleError(throwable))
    } else model.eventChannel.send(Events.HandleError(throwable))
}
