/*
 * Tells DiffUtil which FilterItem rows are the same entry across list updates and whether their
 * values changed, so a matched row with new values is rebound in place.
 */
package co.mirafen.morning.ui.search

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same entry when their view types and ids match (ids of different row kinds may
 * coincide), and unchanged when all their values are equal.
 */
class FilterDiffUtilCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
        oldItem == newItem
}
