package co.mirafen.morning.ui.search

/**
 * Reserved id for the loading placeholder item.
 */
private const val LOADING_ITEM_ID = -1
