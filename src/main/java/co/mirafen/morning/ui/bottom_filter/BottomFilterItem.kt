/*
 * Models the rows of the bottom filter list: filter rows, section headers and buttons. Each row
 * carries an id and a view type taken from a BottomFilterItemViewType ordinal, so an adapter can
 * choose the matching row layout.
 */
package co.mirafen.morning.ui.bottom_filter

import co.mirafen.morning.model.FilterType
import co.mirafen.morning.ui.util.TextComb

sealed class BottomFilterItem {
    abstract val id: Int
    abstract val viewType: Int

    data class Filter(
        override val id: Int,
        val countryName: TextComb,
        val type: FilterType,
        val countryTextColor: Int,
        val radioButtonIconRes: Int
    ) : BottomFilterItem() {
        /**
         * The ordinal follows the enum's declaration order, so reordering the enum changes every
         * view type number.
         */
        override val viewType: Int = BottomFilterItemViewType.FILTER.ordinal
    }

    data class Header(
        override val id: Int,
        val text: TextComb,
        val expandIconRes: Int?
    ) : BottomFilterItem() {
        override val viewType: Int = BottomFilterItemViewType.HEADER.ordinal
    }

    data class Button(
        override val id: Int,
        val text: TextComb
    ) : BottomFilterItem() {
        override val viewType: Int = BottomFilterItemViewType.BUTTON.ordinal
    }

}
