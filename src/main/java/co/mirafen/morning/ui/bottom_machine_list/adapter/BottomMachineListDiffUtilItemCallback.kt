/*
 * Tells RecyclerView's DiffUtil how to match and compare machine list rows when a new list
 * replaces the old one.
 */
package co.mirafen.morning.ui.bottom_machine_list.adapter

import androidx.recyclerview.widget.DiffUtil
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListAdapterItem

/**
 * Rows are the same entry when their view types and ids match (ids of different row kinds may
 * coincide), and unchanged when all their values are equal.
 */
class BottomMachineListDiffUtilItemCallback : DiffUtil.ItemCallback<BottomMachineListAdapterItem>() {
    /**
     * E.g. old and new rows both with id 7 but different view types are not matched, so DiffUtil
     * removes one and inserts the other.
     */
    override fun areItemsTheSame(oldItem: BottomMachineListAdapterItem, newItem: BottomMachineListAdapterItem): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BottomMachineListAdapterItem, newItem: BottomMachineListAdapterItem): Boolean =
        oldItem == newItem
}
