/*
 * Brew click callback: resolves the item's id to a recipe through the view model, then has the
 * fragment navigate to brewing.
 */
package co.mirafen.morning.ui.home.explore

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class OnRecipeBrewClick(private val f: ExploreFragment): (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        val recipe = f.viewModel.getRecipeById(it.id)
        f.navigateToBrew(recipe)
    }
}
