/*
 * Forwards a recipe removal error to the view model's event channel as a HandleError event.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel.Events

import kotlinx.coroutines.CoroutineScope

internal class RemoveRecipesErrorAction(
    private val model: MyRecipesNewViewModel,
    private val error: Throwable
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.eventChannel.send(Events.HandleError(error))
    }
}
