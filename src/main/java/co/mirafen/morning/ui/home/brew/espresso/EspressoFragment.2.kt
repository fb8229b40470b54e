package co.mirafen.morning.ui.home.brew.espresso

/**
 * The key string equals the constant's name; sender and reader must share it.
 */
const val IS_UPDATED = "IS_UPDATED"
