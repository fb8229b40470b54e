/*
 * Lets DiffUtil match MachineTypeItem rows across list updates, so a row that keeps its id but is
 * no longer equal to its old self is rebound in place rather than removed and inserted.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same entry when their ids match, and unchanged when all their values are equal.
 */
class MachineTypeDiffUtilItemCallback : DiffUtil.ItemCallback<MachineTypeItem>() {
    override fun areItemsTheSame(oldItem: MachineTypeItem, newItem: MachineTypeItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MachineTypeItem, newItem: MachineTypeItem): Boolean =
        oldItem == newItem
}
