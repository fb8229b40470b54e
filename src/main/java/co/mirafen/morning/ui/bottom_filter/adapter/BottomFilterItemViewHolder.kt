/*
 * Holds the three row holders of the bottom filter list behind one abstract bind. Each subclass
 * narrows binding to its own generated binding type and accepts only its matching BottomFilterItem
 * subtype. The adapter reaches binding.root through the shared property to set the row click
 * listener. Text and colors are resolved against the root view's context at bind time.
 */
package co.mirafen.morning.ui.bottom_filter.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.mirafen.morning.databinding.ItemBottomFilterBinding
import co.mirafen.morning.databinding.ItemBottomFilterButtonBinding
import co.mirafen.morning.databinding.ItemBottomFilterHeaderBinding
import co.mirafen.morning.ui.bottom_filter.BottomFilterItem

/**
 * binding is open so that each subclass can override it with a concrete binding type while the
 * adapter keeps using the general ViewBinding.
 */
sealed class BottomFilterItemViewHolder(open val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: BottomFilterItem)

    class Filter(override val binding: ItemBottomFilterBinding) :
        BottomFilterItemViewHolder(binding) {

        override fun bind(item: BottomFilterItem) {
            // require throws IllegalArgumentException if the adapter hands a non-filter item to
            // this holder.
            require(item is BottomFilterItem.Filter)

            binding.country.text = item.countryName.buildCharSequence(binding.root.context)

            // countryTextColor is a color resource id, so ContextCompat resolves it to an actual
            // color for the current context.
            binding.country.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    item.countryTextColor
                )
            )

            binding.radioIcon.setImageResource(item.radioButtonIconRes)
        }
    }

    class Header(
        override val binding: ItemBottomFilterHeaderBinding,
        private val headerArrowClickListener: (BottomFilterItem.Header) -> Unit
    ) : BottomFilterItemViewHolder(binding) {

        override fun bind(item: BottomFilterItem) {
            require(item is BottomFilterItem.Header)

            binding.name.text = item.text.buildCharSequence(binding.root.context)

            // A null expandIconRes leaves the old image untouched, but the next line hides the
            // arrow in that case.
            item.expandIconRes?.let { iconRes ->
                binding.arrowIcon.setImageResource(iconRes)
            }
            binding.arrowIcon.isVisible = item.expandIconRes != null
            // The listener is replaced on every bind so that a tap reports the header bound last,
            // not an earlier one from a recycled row.
            binding.arrowIcon.setOnClickListener {
                headerArrowClickListener.invoke(item)
            }
        }
    }

    class Button(override val binding: ItemBottomFilterButtonBinding) :
        BottomFilterItemViewHolder(binding) {

        override fun bind(item: BottomFilterItem) {
            // As in the other holders, an item of the wrong subtype fails here with
            // IllegalArgumentException.
            require(item is BottomFilterItem.Button)

            binding.button.text = item.text.buildCharSequence(binding.root.context)
        }
    }
}
