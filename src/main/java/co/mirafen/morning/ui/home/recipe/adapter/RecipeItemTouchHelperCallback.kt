package co.mirafen.morning.ui.home.recipe.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.ui.base.OnItemDragListener

/**
 * Dragging is allowed up, down, left and right, combined as bit flags.
 */
private const val DRAG_FLAGS = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

/**
 * Reports the drag of a list row to listener: its start, each move over another row, and its end.
 * Drags start only through ItemTouchHelper.startDrag (a long press alone does not start one), and
 * rows cannot be swiped away.
 */
class RecipeItemTouchHelperCallback(
    private val listener: OnItemDragListener
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(DRAG_FLAGS, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        listener.onItemDragMoving(
            viewHolder,
            viewHolder.bindingAdapterPosition,
            target,
            target.bindingAdapterPosition
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            listener.onItemDragStart(viewHolder, viewHolder.bindingAdapterPosition)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onItemDragEnd(viewHolder, viewHolder.bindingAdapterPosition)
    }
}
