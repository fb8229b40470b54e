/*
 * Holds the view holders for the two filter row kinds, each binding its matching FilterItem and
 * wiring its click callback.
 */
package co.mirafen.morning.ui.search

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.mirafen.morning.databinding.ListItemCloseFilterBinding
import co.mirafen.morning.databinding.ListItemFilterBinding

sealed class FilterItemViewHolder(
    val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    abstract val viewType: Int

    abstract fun bind(item: FilterItem)

    class ItemViewHolder(
        binding: ListItemFilterBinding,
        private val closeClickedListener: (FilterItem.Item) -> Unit
    ) : FilterItemViewHolder(binding) {

        override val viewType: Int = FilterItemType.ITEM.ordinal

        override fun bind(item: FilterItem) {
            // require throws IllegalArgumentException if an item of the wrong kind reaches this
            // holder.
            require(item is FilterItem.Item)
            // binding is declared as the base ViewBinding, so this check smart-casts it to reach
            // the row's views.
            if (binding is ListItemFilterBinding) {
                binding.text.text = item.text
                // Only the close icon removes this filter, not a tap on the rest of the row.
                binding.closeIcon.setOnClickListener {
                    closeClickedListener(item)
                }
            }
        }
    }

    class CloseFilterViewHolder(
        binding: ListItemCloseFilterBinding,
        private val clearFilterClickedListener: (FilterItem.ClearFilter) -> Unit
    ) : FilterItemViewHolder(binding) {

        override val viewType: Int = FilterItemType.CLOSE_FILTER.ordinal

        override fun bind(item: FilterItem) {
            require(item is FilterItem.ClearFilter)
            if (binding is ListItemCloseFilterBinding) {
                binding.text.text = item.text
                // The whole clear row responds to taps, unlike item rows, where only the icon
                // does.
                binding.root.setOnClickListener {
                    clearFilterClickedListener(item)
                }
            }
        }
    }

}
