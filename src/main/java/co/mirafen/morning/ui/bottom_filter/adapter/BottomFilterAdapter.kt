/*
 * Turns a list of bottom filter items into RecyclerView rows, picking one of three holder kinds
 * from each item's view type ordinal. A full bind fills the holder and sets a row click listener
 * that reports the bound item. A bind with payloads rebinds from the newest payload and leaves
 * that listener as it is. Only header holders receive the arrow listener.
 */
package co.mirafen.morning.ui.bottom_filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.mirafen.morning.databinding.ItemBottomFilterBinding
import co.mirafen.morning.databinding.ItemBottomFilterButtonBinding
import co.mirafen.morning.databinding.ItemBottomFilterHeaderBinding
import co.mirafen.morning.ui.bottom_filter.BottomFilterItem
import co.mirafen.morning.ui.bottom_filter.BottomFilterItemViewType

class BottomFilterAdapter(
    private val itemClickListener: (BottomFilterItem) -> Unit,
    private val headerArrowClickListener: (BottomFilterItem.Header) -> Unit
) : ListAdapter<BottomFilterItem, BottomFilterItemViewHolder>(
    BottomFilterDiffUtilItemCallback()
) {
    /**
     * The viewType values come from getItemViewType and are compared with BottomFilterItemViewType
     * ordinals, so an item whose viewType matches none of FILTER, HEADER or BUTTON ends in the
     * RuntimeException below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomFilterItemViewHolder {
        return when {
            viewType == BottomFilterItemViewType.FILTER.ordinal -> {
                val binding = ItemBottomFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BottomFilterItemViewHolder.Filter(binding)
            }
            viewType == BottomFilterItemViewType.HEADER.ordinal -> {
                val binding = ItemBottomFilterHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BottomFilterItemViewHolder.Header(binding, headerArrowClickListener)
            }
            viewType == BottomFilterItemViewType.BUTTON.ordinal -> {
                val binding = ItemBottomFilterButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BottomFilterItemViewHolder.Button(binding)
            }
            else -> throw RuntimeException("Invalid view type")

        }
    }

    override fun onBindViewHolder(holder: BottomFilterItemViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)

        // The listener is set again on every full bind, so a recycled row reports the item now at
        // its position.
        holder.binding.root.setOnClickListener {
            itemClickListener.invoke(item)
        }
    }

    override fun onBindViewHolder(
        holder: BottomFilterItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the superclass forwards to the two-argument onBindViewHolder, which
        // does the full bind and sets the click listener.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the newest payload counts, and only when it is a BottomFilterItem; any other
            // payload type leaves the row unchanged.
            val newItem = payloads.last() as? BottomFilterItem

            newItem?.let { holder.bind(it) }
        }
    }

    /**
     * This value is the viewType passed to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

}
