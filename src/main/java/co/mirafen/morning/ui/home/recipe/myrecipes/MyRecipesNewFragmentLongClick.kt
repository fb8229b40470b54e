/*
 * Long-press callback that asks the view model whether the item may be moved and, if so, starts
 * dragging its row.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes

import androidx.recyclerview.widget.RecyclerView

import co.mirafen.morning.ui.home.recipe.adapter.RecentRecipeItem

/**
 * Starts ItemTouchHelper drag session if the view model allows it
 */
class MyRecipesNewFragmentLongClick(
        private val fragment : MyRecipesNewFragment
) : (RecentRecipeItem, RecyclerView.ViewHolder) -> Unit {
    override fun invoke(item: RecentRecipeItem, viewHolder: RecyclerView.ViewHolder) {
        // A false result leaves the row in place and starts no drag.
        if (fragment.viewModel.itemLongClicked(item))
            fragment.itemTouchHelper.startDrag(viewHolder)
    }
}
