/*
 * Collects a User and opens a bottom menu of actions for a recent-recipe list item, looking up the
 * full recipe in the view model first.
 */
package co.mirafen.morning.ui.base

import co.mirafen.morning.R
import co.mirafen.morning.model.User
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem
import co.mirafen.morning.ui.util.TextComb
import kotlinx.coroutines.flow.FlowCollector

class RecipeMoreCollector(
    private val viewModel: MenuActionsViewModel,
    private val item: RecentRecipeItem.Recipe,
) : FlowCollector<User> {

    override suspend fun emit(user: User) {

        // If the view model finds no recipe for item.id, emit returns and no menu event is sent.
        val recipe = viewModel.getRecipeById(item.id) ?: return
            // Title and subtitle come from the list item. Actions and explanation come from the
            // looked-up recipe, and id 0 adds dialog_explanation.
            viewModel.menuChannel.send(
                MenuActionsViewModel.Events.OpenBottomMenu(
                    BottomMenuData(
                        title = TextComb.Str(item.name),
                        subtitle = item.description,
                        items = RecipeActionConfigurator.build(
                            user.username,
                            recipe,
                            recipe.id == 0
                        ),
                        explanation = if (recipe.id == 0) R.string.dialog_explanation else null
                    ),
                    recipe.id,
                )
            )
    }
}
