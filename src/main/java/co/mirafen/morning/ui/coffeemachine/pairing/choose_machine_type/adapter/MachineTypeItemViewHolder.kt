/*
 * Holds one inflated row binding, and in bind sets the row's icon and its label text, looked up
 * from the string resource through the row's context.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.choose_machine_type.adapter

import androidx.recyclerview.widget.RecyclerView
import co.mirafen.morning.databinding.ItemChooseMachineTypeBinding

class MachineTypeItemViewHolder (
    val binding: ItemChooseMachineTypeBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MachineTypeItem) {

        binding.machineIcon.setImageResource(item.iconRes)
        binding.machineName.text = itemView.context.getString(item.text)
    }

}
