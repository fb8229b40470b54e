/*
 * Callback for an item's right-side icon that passes the item to the fragment's view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

/**
 * Handles right icon click
 */
class MyRecipesNewFragmentRightIconClick(
        private val fragment : MyRecipesNewFragment
) : (RecentRecipeItem) -> Unit {
    override fun invoke(it: RecentRecipeItem) {
        // The view model is read from the fragment at click time.
        fragment.viewModel.rightAdditionalIconClicked(it)
    }
}
