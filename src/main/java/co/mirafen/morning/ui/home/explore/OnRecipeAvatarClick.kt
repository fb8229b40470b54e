/*
 * Avatar click callback that passes the tapped recipe item to the explore view model.
 */
package co.mirafen.morning.ui.home.explore

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class OnRecipeAvatarClick(private val f: ExploreFragment): (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        f.viewModel.itemAvatarClicked(it)
    }
}
