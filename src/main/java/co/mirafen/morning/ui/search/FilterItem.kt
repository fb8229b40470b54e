/*
 * Models the two filter row kinds, each carrying a stable id and its FilterItemType ordinal.
 */
package co.mirafen.morning.ui.search

import co.mirafen.morning.model.FilterType

sealed class FilterItem {

    abstract val id: Int
    /**
     * The adapter reads this value to choose the row layout.
     */
    abstract val viewType: Int

    data class Item(
        override val id: Int,
        val text: String,
        val filterType: FilterType
    ) : FilterItem() {
        override val viewType = FilterItemType.ITEM.ordinal

    }

    data class ClearFilter(
        override val id: Int,
        val text: String
    ) : FilterItem() {
        override val viewType: Int = FilterItemType.CLOSE_FILTER.ordinal
    }

}
