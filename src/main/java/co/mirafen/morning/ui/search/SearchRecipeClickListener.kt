/*
 * Handles a recipe tap. In recipe-search mode it opens brewing for the tapped recipe, and
 * otherwise it hands the recipe to the fragment's choose handler.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class SearchRecipeClickListener(private val fragment: SearchFragment) : Function1<RecentRecipeItem, Unit> {
    override fun invoke(item: RecentRecipeItem) {
        if (fragment.viewModel.isRecipeSearch) {
            // Both branches look up the recipe by the item's id in the view model.
            fragment.navigateToBrew(fragment.viewModel.getRecipeById(item.id))
        } else {
            fragment.handleRecipeChoose(fragment.viewModel.getRecipeById(item.id))
        }
    }
}
