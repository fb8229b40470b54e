/*
 * Renders a list of BottomMenuItem values in a RecyclerView, inflating one ItemBottomMenuBinding
 * per holder and letting ListAdapter diff each submitted list with BottomMenuDiffUtilItemCallback;
 * each bound row passes taps to the itemClickListener given to the constructor.
 */
package co.mirafen.morning.ui.bottom_menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import co.mirafen.morning.databinding.ItemBottomMenuBinding
import co.mirafen.morning.ui.bottom_menu.BottomMenuItem

class BottomMenuAdapter(
    private val itemClickListener: (BottomMenuItem) -> Unit
) : ListAdapter<BottomMenuItem, BottomMenuItemViewHolder>(BottomMenuDiffUtilItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuItemViewHolder {
        val binding =
            ItemBottomMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomMenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BottomMenuItemViewHolder, position: Int) {
        val user = getItem(position)
        holder.bind(user)
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // rather than an earlier one.
        holder.binding.root.setOnClickListener { itemClickListener.invoke(user) }
    }
}
