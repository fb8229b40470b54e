/*
 * Collects a User and opens a bottom menu of actions for the recipe it was built with. The user's
 * username and the recipe feed RecipeActionConfigurator. The finished menu is sent on the view
 * model's menu channel.
 */
package co.mirafen.morning.ui.base

import co.mirafen.morning.R
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.User
import co.mirafen.morning.model.getCupSize
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.bottom_menu.RecipeActionConfigurator
import co.mirafen.morning.ui.util.TextComb
import kotlinx.coroutines.flow.FlowCollector

class RecipeDetailsCollector(
    private val recipe: Recipe,
    private val viewModel: MenuActionsViewModel,
) : FlowCollector<User> {

    override suspend fun emit(user: User) {

        // Roaster name wins over user name. A recipe with both uses the roaster. With neither, the
        // subtitle is just the cup size resource.
        val owner = when {
            recipe.roaster?.name != null -> {
                with(viewModel) { recipe.roaster.name.ownerDescription(recipe.getCupSize().nameResId) }
            }
            recipe.user?.name != null -> {
                with(viewModel) { recipe.user.name.ownerDescription(recipe.getCupSize().nameResId) }
            }
            else -> TextComb.ResId(recipe.getCupSize().nameResId)
        }

        // A recipe id of 0 passes true to the action builder and adds dialog_explanation. Any
        // other id passes false and adds no explanation.
        val data = BottomMenuData(
            title = TextComb.Str(recipe.name),
            subtitle = owner,
            items = RecipeActionConfigurator.build(
                user.username,
                recipe,
                recipe.id == 0
            ),
            explanation = if (recipe.id == 0) R.string.dialog_explanation else null
        )

        viewModel.menuChannel.send(
            MenuActionsViewModel.Events.OpenBottomMenu(data, recipe.id)
        )
    }
}
