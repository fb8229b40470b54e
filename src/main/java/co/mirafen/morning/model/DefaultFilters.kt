/*
 * Builds the built-in filters: one for-sale filter and two cup-size filters, with fixed negative
 * ids, labels from resources, and all unselected.
 */
package co.mirafen.morning.model

import android.content.res.Resources
import co.mirafen.morning.R
import java.util.ArrayList

object DefaultFilters {
    val forSaleId = -1
    val capSizeLongId = -2
    val capSizeShortId = -3

    /**
     * Returns a new list on each call, in the order for-sale, long cup, short cup.
     */
    fun addDefaults(resources: Resources): List<Filter> {
        val result = ArrayList<Filter>()

        result.add(Filter(forSaleId, FilterType.FOR_SALE, resources.getString(R.string.bottom_filter_for_sale), false))
        result.add(Filter(capSizeLongId, FilterType.CUP_SIZE, resources.getString(R.string.cup_long), false))
        result.add(Filter(capSizeShortId, FilterType.CUP_SIZE, resources.getString(R.string.cup_short), false))

        return result
    }
}
