/*
 * Forwards a tap on a recipe row's additional right icon to the view model, passing the tapped
 * item.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class SearchRecipeRightIconClickListener(private val fragment: SearchFragment) : Function1<RecentRecipeItem, Unit> {
    override fun invoke(item: RecentRecipeItem) {
        fragment.viewModel.rightAdditionalIconClicked(item)
    }
}
