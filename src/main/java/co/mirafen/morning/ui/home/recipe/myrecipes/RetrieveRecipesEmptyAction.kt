/*
 * Hides the empty-machine view by sending MachineEmptyViewSetVisible(false) on the view model's
 * event channel.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel.Events

import kotlinx.coroutines.CoroutineScope

internal class RetrieveRecipesEmptyAction(
    private val model: MyRecipesNewViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.eventChannel.send(Events.MachineEmptyViewSetVisible(false))
    }
}
