/*
 * On every scroll, reports the last visible list position and the adapter's current items to the
 * view model.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyRecipesNewFragmentScrollListener(
    private val layoutManager : LinearLayoutManager,
    private val fragment : MyRecipesNewFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This is RecyclerView.NO_POSITION (-1) when no item is visible, and the value is passed
        // on unchanged.
        val position = layoutManager.findLastVisibleItemPosition()
        fragment.viewModel.handleRecipesScrolled(position, fragment.adapter.currentList)
    }

}
