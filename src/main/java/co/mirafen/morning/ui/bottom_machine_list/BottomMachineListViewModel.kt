package co.mirafen.morning.ui.bottom_machine_list

/**
 * The two title rows use fixed negative numbers that differ from each other.
 */
private const val SELECTED_TITLE_ID = -1

private const val AVAILABLE_TITLE_ID = -2
