/*
 * Confirm handler for the rename dialog: it writes the entered name into the recipe it was built
 * with, then passes that recipe to renameRecipe.
 */
package co.mirafen.morning.ui.home.recipe.recent

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory

internal class RecentFragmentRenameConfirmListener(
    private val recipe: Recipe,
    private val fragment: RecentFragment,
) : RenameDialogFactory.ConfirmListener {

    override fun onConfirmClicked(newValue: String) {
        // Mutates the Recipe instance in place, so every holder of this object sees newValue
        // before renameRecipe runs.
        recipe.name = newValue
        fragment.viewModel.renameRecipe(recipe)
    }
}
