/*
 * Callback that receives the final filter list when the dialog closes.
 */
package co.mirafen.morning.ui.bottom_filter

import co.mirafen.morning.model.Filter

interface BottomFilterDismissListener {
    fun onBottomFilterDismissed(filters: List<Filter>)
}
