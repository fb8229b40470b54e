/*
 * Holds one inflated ItemBottomMenuBinding and, on bind, fills its icon and label from a
 * BottomMenuItem, building the label text with the row's own Context.
 */
package co.mirafen.morning.ui.bottom_menu.adapter

import androidx.recyclerview.widget.RecyclerView

import co.mirafen.morning.databinding.ItemBottomMenuBinding
import co.mirafen.morning.ui.bottom_menu.BottomMenuItem

class BottomMenuItemViewHolder(
    val binding: ItemBottomMenuBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: BottomMenuItem) {
        binding.run {
            this.icon.setImageResource(item.iconRes)
            this.name.text = item.text.buildCharSequence(root.context)
        }
    }
}
