package co.mirafen.morning.ui.home.recipe.recent

/**
 * Each fixed item gets its own negative id; the three must stay distinct.
 */
private const val LOADING_ITEM_ID = -1

private const val TIME_ITEM_ID = -2

private const val STATISTICS_ITEM_ID = -3
