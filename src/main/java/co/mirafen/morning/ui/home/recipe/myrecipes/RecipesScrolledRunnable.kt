/*
 * Runs after the adapter commits a list, reporting that list, refreshing view state, then passing
 * the last visible position for scroll handling.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.recyclerview.widget.LinearLayoutManager

class RecipesScrolledRunnable(private val fragment: MyRecipesNewFragment) : Runnable {
    override fun run() {
        fragment.viewModel.listSubmitted(fragment.adapter.currentList)
        fragment.viewModel.refreshViewState()
        fragment.viewModel.handleRecipesScrolled(
            (fragment.binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
            fragment.adapter.currentList
        )
    }
}
