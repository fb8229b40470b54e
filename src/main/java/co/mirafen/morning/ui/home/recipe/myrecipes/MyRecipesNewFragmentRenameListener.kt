/*
 * Applies the value confirmed in the rename dialog to the recipe and hands the changed recipe to
 * the view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.model.Recipe
import co.mirafen.morning.ui.rename_dialog.RenameDialogFactory

/**
 * Implements confirmListener for Rename Recipe dialog
 */
class MyRecipesNewFragmentRenameListener(
    private val recipe : Recipe, fragment : MyRecipesNewFragment
) : RenameDialogFactory.ConfirmListener {
    private val fragment : MyRecipesNewFragment = fragment

    override fun onConfirmClicked(newValue: String) {
        // Sets the name on the Recipe given at construction before the view model call, so that
        // call sees the new name.
        recipe.name = newValue
        fragment.viewModel.renameRecipe(recipe)
    }
}
