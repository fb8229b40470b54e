/*
 * Turns a tap on a recipe item into an event that opens that recipe for brewing, paired with the
 * given user's username.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.model.User
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewViewModel.Events

internal class HandleRecipeClickedAction(
    private val model: MyRecipesNewViewModel,
    private val item: RecentRecipeItem.Recipe
) {
    suspend operator fun invoke(user: User) {
        val recipe = model.recipes.find { it.id == item.id }
        // If no recipe in the view model has the item's id, nothing is sent.
        if (recipe != null) model.eventChannel.send(Events.OpenBrew(recipe, user.username))
    }
}
