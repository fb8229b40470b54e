/*
 * Process-wide holder of the filter list, replaced as a whole by initializeFilter and empty until
 * then.
 */
package co.mirafen.morning.data.holder

import co.mirafen.morning.model.Filter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the country and roaster filters built from the filter options at launch, for the screens
 * that offer them.
 */
@Singleton
class FilterHolder @Inject constructor() {

    private var filters: List<Filter> = emptyList()

    fun initializeFilter(filters: List<Filter>) {
        // toList copies the list, so later changes to a caller's mutable list do not reach the
        // holder.
        this.filters = filters.toList()
    }

    fun getFilters(): List<Filter> = filters
}
