/*
 * Click callback that hands a tapped recipe list item to the fragment's view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

/**
 * Handles normal ListItem click
 */
class MyRecipesNewFragmentItemClick(
        private val fragment : MyRecipesNewFragment
) : (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        // The fragment's view model is looked up on each click.
        fragment.viewModel.itemClicked(it)
    }
}
