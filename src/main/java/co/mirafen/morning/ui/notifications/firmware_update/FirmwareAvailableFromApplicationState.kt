/*
 * Defaults for an update the app can start: subtitle, bottom advice and button shown, top advice
 * hidden, and the button set to INITIATE_UPDATE. The texts stay empty until provideState in the
 * view model fills them.
 */
package co.mirafen.morning.ui.notifications.firmware_update

/** Update available. Can be started from the application. */
open class FirmwareAvailableFromApplicationState : FirmwareState() {

    override var titleText: String = ""
    override var subtitleText: String = ""
    override var subtitleIsVisible: Boolean = true
    override var adviceTopText: String = ""
    override var adviceTopIsVisible = false
    override var adviceBottomText: String = ""
    override var adviceBottomIsVisible = true
    override var buttonText: String = ""
    override var buttonIsVisible = true
    override var buttonAction = ButtonAction.INITIATE_UPDATE

}
