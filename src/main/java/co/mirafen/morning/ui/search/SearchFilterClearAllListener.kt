/*
 * Filter-item callback that ignores which item was tapped and calls the view model's clearFilters.
 */
package co.mirafen.morning.ui.search

internal class SearchFilterClearAllListener(private val fragment: SearchFragment) : Function1<FilterItem, Unit> {
    override fun invoke(item: FilterItem) {
        fragment.viewModel.clearFilters()
    }
}
