/*
 * Button action tag; EmptyState pairs NONE with a hidden button.
 */
package co.mirafen.morning.ui.notifications.firmware_update

enum class ButtonAction {
    OK,
    INITIATE_UPDATE,
    NONE,
}
