package co.mirafen.morning.ui.bottom_filter

/**
 * Private to this file, so only code here uses this key.
 */
private const val ARG_PARAM_DATA = "argParamData"
