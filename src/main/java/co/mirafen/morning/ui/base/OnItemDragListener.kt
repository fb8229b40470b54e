/*
 * Callbacks for dragging a RecyclerView item: start and end report one view holder and its
 * position, while moving reports source and target holders with their positions.
 */
package co.mirafen.morning.ui.base

import androidx.recyclerview.widget.RecyclerView

interface OnItemDragListener {
    fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int)
    fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        fromPosition: Int,
        target: RecyclerView.ViewHolder,
        toPosition: Int
    )
    fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int)
}
