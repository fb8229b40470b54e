/*
 * Applies a reordered adapter list: the view model's recipes are reordered to match, shown, saved
 * through the order use case, then reloaded.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.lifecycle.viewModelScope

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItemType
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel.Events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UpdateListOrderAction(
    private val adapterList: List<RecentRecipeItem>,
    private val model: MyRecipesNewViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Takes the recipe rows in adapter order and maps each to the view model's recipe with the
        // same id; unmatched ids are dropped, so [other, B, A] gives [B, A].
        val newRecipeList =
            adapterList.filter { it.viewType == RecentRecipeItemType.RECIPE.ordinal }.mapNotNull { recipe ->
                model.recipes.find { it.id == recipe.id }
            }
        model.recipes = newRecipeList.toMutableList()
        model.refreshRecipesUi()
        model.setLoading(true)
        // A failed save is reported from a new viewModelScope coroutine, and the reload below
        // still runs.
        model.myRecipeUpdateOrderUseCase.perform(model.recipes)
            .onFailure { error -> model.viewModelScope.launch { model.eventChannel.send(Events.HandleError(error)) } }
        model.retrieveRecipes(true, false)
    }
}
