/*
 * Callback for an item's more button that forwards the item to the fragment's view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

/**
 * Handles more button click
 */
class MyRecipesNewFragmentMoreClick(
    private val fragment : MyRecipesNewFragment
) : (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        // The view model is fetched from the fragment on each press.
        fragment.viewModel.itemMoreClicked(it)
    }
}
