/*
 * Reacts to one search view-model event by showing a toast or an error, opening the filter menu,
 * or applying a new filter list.
 */
package co.mirafen.morning.ui.search

import android.widget.Toast

internal fun SearchFragment.handleSearchEvents(event: SearchViewModel.Events) {
    when (event) {
        is SearchViewModel.Events.ShowToast -> {
            Toast.makeText(requireContext(), event.text.buildCharSequence(requireContext()), Toast.LENGTH_SHORT).show()
        }
        is SearchViewModel.Events.HandleError -> {
            showError(event.throwable)
        }
        is SearchViewModel.Events.OpenBottomFilterMenu -> handleOpenBottomFilterMenu(event)
        is SearchViewModel.Events.UpdateActiveFilters -> {
            // Only selected filters go to the filter adapter and, together with the current search
            // field text, to a new search; the filter icon is updated last.
            filterAdapter.submitList(
                event.filterList
                    .filter { it.isSelected }
                    .mapToItems()
            )
            viewModel.searchRecipes(
                binding.searchField.text.toString(),
                event.filterList.filter { it.isSelected }
            )
            updateFilterIcon()
        }
        else -> {}
    }
}
