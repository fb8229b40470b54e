/*
 * Each entry's ordinal is the RecyclerView view-type code for a filter row.
 */
package co.mirafen.morning.ui.search

enum class FilterItemType {
    ITEM,
    CLOSE_FILTER
}
