package co.mirafen.morning.ui.home.brew.espresso

/**
 * The stored key is "IS_UPDATED"; readers and writers must both use this constant.
 */
const val IS_FLOW_UPDATED = "IS_UPDATED"
