/*
 * Tells RecyclerView's DiffUtil how to match and compare bottom menu rows when a new list arrives.
 */
package co.mirafen.morning.ui.bottom_menu.adapter

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.ui.bottom_menu.BottomMenuItem

/**
 * Rows are the same entry when their ids match, and unchanged when all their values are equal.
 */
class BottomMenuDiffUtilItemCallback : DiffUtil.ItemCallback<BottomMenuItem>() {
    /**
     * View type is not compared, so any two rows with equal ids count as the same entry.
     */
    override fun areItemsTheSame(oldItem: BottomMenuItem, newItem: BottomMenuItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BottomMenuItem, newItem: BottomMenuItem): Boolean =
        oldItem == newItem
}
