/*
 * Forwards a tap on a recipe row's more control to the view model, passing the whole item.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class SearchRecipeMoreClickListener(private val fragment: SearchFragment) : Function1<RecentRecipeItem, Unit> {
    override fun invoke(item: RecentRecipeItem) {
        fragment.viewModel.itemMoreClicked(item)
    }
}
