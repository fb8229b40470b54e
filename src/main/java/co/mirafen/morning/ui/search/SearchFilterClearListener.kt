/*
 * Filter-item callback that asks the view model to clear the filter matching the item's id.
 */
package co.mirafen.morning.ui.search

internal class SearchFilterClearListener(private val fragment: SearchFragment) : Function1<FilterItem, Unit> {
    override fun invoke(item: FilterItem) {
        fragment.viewModel.clearFilter(item.id)
    }
}
