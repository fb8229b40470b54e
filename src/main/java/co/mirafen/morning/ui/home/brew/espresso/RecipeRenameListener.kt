/*
 * Applies a confirmed rename: the new name is written into the recipe object in place, then that
 * recipe goes to the view model's rename.
 */
package co.mirafen.morning.ui.home.brew.espresso

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory

class RecipeRenameListener(
    private val recipe: Recipe,
    private val fragment: EspressoFragment,
) : RenameDialogFactory.ConfirmListener {
    override fun onConfirmClicked(newValue: String) {
        recipe.name = newValue
        fragment.viewModel.renameRecipe(recipe)
    }
}
