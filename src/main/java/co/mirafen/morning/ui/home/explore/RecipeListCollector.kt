/*
 * Submits each recipe list to the recipe adapter, passing a callback that runs once the adapter
 * has committed that list.
 */
package co.mirafen.morning.ui.home.explore

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class RecipeListCollector(
    private val exploreFragment: ExploreFragment,
) {
    operator fun invoke(list: List<RecentRecipeItem>) {
        exploreFragment.recipeAdapter.submitList(list, RecipeListSubmitRunnable(exploreFragment))
    }
}
