package co.mirafen.morning.ui.notifications.firmware_update

/**
 * A top-level const, so other files can use it as a compile-time constant.
 */
const val UPDATE_OTA = "UPDATE_OTA"
