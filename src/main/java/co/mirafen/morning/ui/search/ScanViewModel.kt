package co.mirafen.morning.ui.search

/**
 * Id reserved for the loading placeholder; a real item with id -1 would be confused with it.
 */
private const val LOADING_ITEM_ID = -1
