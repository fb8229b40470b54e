/*
 * Row kinds for list adapters; the partner roaster lists add HEADER and FOOTER rows.
 */
package co.mirafen.morning.ui.util

/**
 * Row kind of a list item: a header before the items, an ordinary item, or a footer after them.
 */
enum class RecyclerViewType {
    HEADER,
    DEFAULT,
    FOOTER
}
