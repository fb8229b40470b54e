/*
 * Tells RecyclerView's DiffUtil how to match, compare and partially rebind bottom filter rows when
 * a new list arrives.
 */
package co.mirafen.morning.ui.bottom_filter.adapter

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.ui.bottom_filter.BottomFilterItem

/**
 * Rows are the same entry when their view types and ids match (ids of different row kinds may
 * coincide), and unchanged when all their values are equal.
 * The new item is the change payload, so the adapter rebinds the row from it.
 */
class BottomFilterDiffUtilItemCallback : DiffUtil.ItemCallback<BottomFilterItem>() {
    /**
     * E.g. an old and a new row both with id 3 but different view types count as a removal plus an
     * insertion, not a change.
     */
    override fun areItemsTheSame(oldItem: BottomFilterItem, newItem: BottomFilterItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BottomFilterItem, newItem: BottomFilterItem): Boolean =
        oldItem == newItem

    /**
     * DiffUtil asks for this only for matching rows whose contents differ, e.g. the same id and
     * view type with one changed value.
     */
    override fun getChangePayload(oldItem: BottomFilterItem, newItem: BottomFilterItem): Any = newItem
}
