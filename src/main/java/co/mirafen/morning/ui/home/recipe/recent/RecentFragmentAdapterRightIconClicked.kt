/*
 * A one-argument function that passes the given RecentRecipeItem to rightAdditionalIconClicked on
 * the fragment's view model, which is read at call time.
 */
package co.mirafen.morning.ui.home.recipe.recent

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class RecentFragmentAdapterRightIconClicked(
    private val fragment: RecentFragment
) : Function1<RecentRecipeItem, Unit> {
    override fun invoke(it: RecentRecipeItem) {
        fragment.viewModel.rightAdditionalIconClicked(it)
    }
}
