/*
 * Forwards each RecentRecipeItem it receives to itemMoreClicked on the fragment's view model,
 * which is looked up on every call.
 */
package co.mirafen.morning.ui.home.recipe.recent

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

internal class RecentFragmentAdapterMoreClicked(
    private val fragment: RecentFragment
) : Function1<RecentRecipeItem, Unit> {
    override fun invoke(it: RecentRecipeItem) {
        fragment.viewModel.itemMoreClicked(it)
    }
}
