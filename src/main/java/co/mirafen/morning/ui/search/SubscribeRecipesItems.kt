/*
 * Feeds an items view state into searchFragment's adapter list.
 */
package co.mirafen.morning.ui.search

fun subscribeRecipesItems(fragment: SearchFragment, it: SearchViewModel.ItemsViewState) {
    if (it.isNewData) {
        // Clearing first makes new data replace the list instead of being diffed against the old
        // items.
        fragment.adapter.submitList(null)
    }
    // An empty list leaves the adapter unchanged, or empty if isNewData cleared it.
    if (it.items.isEmpty()) return
    fragment.adapter.submitList(it.items)
}
