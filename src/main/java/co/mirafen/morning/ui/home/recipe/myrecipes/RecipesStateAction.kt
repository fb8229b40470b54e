/*
 * Pushes each recipes state into the adapter.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

class RecipesStateAction(private val fragment: MyRecipesNewFragment) {
    suspend operator fun invoke(state: MyRecipesNewViewModel.ItemsViewState) {
        // Submitting null first means new data is inserted fresh instead of being diffed against
        // the old items.
        if (state.isNewData) {
            fragment.adapter.submitList(null)
        }

        fragment.adapter.submitList(state.items, RecipesScrolledRunnable(fragment))
    }
}
