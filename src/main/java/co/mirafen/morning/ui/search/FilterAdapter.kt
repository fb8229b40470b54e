/*
 * Shows a list of filter chips with two row kinds: removable filter items and a clear-filters row.
 * getItemViewType maps each item to a FilterItemType ordinal, and onCreateViewHolder uses it to
 * choose the binding and holder. Each holder gets its own click callback.
 */
package co.mirafen.morning.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.mirafen.morning.databinding.ListItemCloseFilterBinding
import co.mirafen.morning.databinding.ListItemFilterBinding

class FilterAdapter(
    private val closeClickedListener: (FilterItem) -> Unit,
    private val clearClickedListener: (FilterItem) -> Unit
) : ListAdapter<FilterItem, FilterItemViewHolder>(FilterDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        // viewType is the ordinal that getItemViewType reports, so both must use the same
        // FilterItemType mapping.
        val viewHolder = when (viewType) {
            FilterItemType.ITEM.ordinal -> {
                val binding = ListItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FilterItemViewHolder.ItemViewHolder(binding, closeClickedListener)
            }
            FilterItemType.CLOSE_FILTER.ordinal -> {
                val binding = ListItemCloseFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FilterItemViewHolder.CloseFilterViewHolder(binding, clearClickedListener)
            }
            else -> throw RuntimeException("Not valid view type")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The id comes from the item itself, so items in one list need distinct ids for ids to tell
     * rows apart.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.viewType ?: FilterItemType.ITEM.ordinal

}
