/*
 * Builds a bottom menu of save options for a recipe and sends it as an OpenBottomMenu event on the
 * view model's menu channel.
 */
package co.mirafen.morning.ui.base

import androidx.annotation.StringRes
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.bottom_menu.BottomMenuData
import co.mirafen.morning.ui.home.brew.espresso.SaveOptionsConfigurator
import co.mirafen.morning.ui.util.TextComb

internal suspend fun handleSaveClicked(
    recipe: Recipe,
    description: TextComb,
    isBothOptionsVisible: Boolean,
    @StringRes explanationResId: Int?,
    viewModel: MenuActionsViewModel,
) {

    // The title is the recipe name and the items come from SaveOptionsConfigurator, which receives
    // isBothOptionsVisible; a null explanationResId leaves the menu without an explanation.
    val data = BottomMenuData(
        title = TextComb.Str(recipe.name),
        subtitle = description,
        items = SaveOptionsConfigurator.build(isBothOptionsVisible),
        explanation = explanationResId
    )

    viewModel.menuChannel.send(MenuActionsViewModel.Events.OpenBottomMenu(data, recipe.id))
}
