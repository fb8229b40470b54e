/*
 * Returns the filters currently held in FilterHolder without any network call;
 * FilterListInitializeUseCase is what fills that holder.
 */
package co.mirafen.morning.data.usecase.filter

import co.mirafen.morning.data.holder.FilterHolder
import co.mirafen.morning.model.Filter

import javax.inject.Inject

class FilterListGetUseCase @Inject constructor(
    private val filterHolder: FilterHolder
) {

    fun perform(): List<Filter> {
        return filterHolder.getFilters()
    }
}
