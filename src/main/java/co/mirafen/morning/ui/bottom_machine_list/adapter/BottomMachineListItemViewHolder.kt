/*
 * Holds and fills the two row kinds of the bottom machine list. Each subclass checks that it
 * received its matching item type, casts the shared binding to its own layout, and writes the
 * item's text, colours and images into the views. isClickAble tells the adapter whether to attach
 * a row click listener.
 */
package co.mirafen.morning.ui.bottom_machine_list.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import co.mirafen.morning.databinding.ItemBottomMachineListBinding
import co.mirafen.morning.databinding.ItemBottomMachineListTitleBinding
import co.mirafen.morning.ui.bottom_machine_list.BottomMachineListAdapterItem

import com.bumptech.glide.Glide

/**
 * The binding is typed as the base ViewBinding, so each subclass casts it back to its concrete
 * layout before use.
 */
sealed class BottomMachineListItemViewHolder(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: BottomMachineListAdapterItem)
    abstract fun isClickAble(): Boolean

    class Title(binding: ItemBottomMachineListTitleBinding) :
        BottomMachineListItemViewHolder(binding) {
        private var clickable = false
        override fun isClickAble(): Boolean {
            return clickable
        }

        override fun bind(item: BottomMachineListAdapterItem) {
            // require throws IllegalArgumentException if this holder is paired with a non-Title
            // item.
            require(item is BottomMachineListAdapterItem.Title)

            binding as ItemBottomMachineListTitleBinding

            // The title layout's root view is itself the text view.
            binding.root.text = item.text.buildCharSequence(binding.root.context)
        }
    }

    class Machine(
        binding: ItemBottomMachineListBinding,
        private val rightIconClickListener: ((BottomMachineListAdapterItem.Machine) -> Unit)
    ) :
        BottomMachineListItemViewHolder(binding) {
        private val clickable = true
        override fun isClickAble(): Boolean {
            return clickable
        }

        override fun bind(item: BottomMachineListAdapterItem) {
            require(item is BottomMachineListAdapterItem.Machine)

            binding as ItemBottomMachineListBinding

            // Glide loads the machine icon asynchronously, crops it to a circle and sets it on the
            // icon view.
            Glide
                .with(binding.root.context)
                .load(item.coffeeMachine.icon)
                .circleCrop()
                .into(binding.icon)

            binding.iconBgView.setBackgroundResource(item.iconBgRes)

            binding.title.text = item.name.buildCharSequence(binding.root.context)
            binding.status.text = item.status.buildCharSequence(binding.root.context)
            binding.status.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    item.statusColor
                )
            )
            binding.id.text = item.machineId?.buildCharSequence(binding.root.context)
            // A null machineId leaves the text null and hides the view with GONE, so it takes no
            // space. Any non-null value shows it.
            binding.id.visibility = item.machineId?.run { View.VISIBLE } ?: View.GONE
            binding.editIcon.setImageResource(item.rightIconRes)
            // Replaced on every bind so a recycled holder reports the item it currently shows.
            binding.editIcon.setOnClickListener {
                rightIconClickListener.invoke(item)
            }
        }
    }
}
