/*
 * Click callback that passes the item whose avatar was tapped on to the fragment's view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

/**
 * Handles normal avatar click
 */
class MyRecipesNewFragmentAvatarClick(
        private val fragment : MyRecipesNewFragment
) : (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        // viewModel is read from the fragment at click time, not at construction.
        fragment.viewModel.itemAvatarClicked(it)
    }
}
