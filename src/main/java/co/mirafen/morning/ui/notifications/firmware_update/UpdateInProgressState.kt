/*
 * Holds the fixed screen content for a firmware update in progress: all texts start empty, only
 * the subtitle and button are visible, and the button uses the OK action.
 */
package co.mirafen.morning.ui.notifications.firmware_update

open class UpdateInProgressState : FirmwareState() {
    override var titleText: String = ""
    override var subtitleText: String = ""
    override var subtitleIsVisible: Boolean = true
    override var adviceTopText: String = ""
    override var adviceTopIsVisible: Boolean = false
    override var adviceBottomText: String = ""
    override var adviceBottomIsVisible: Boolean = false
    override var buttonText: String = ""
    override var buttonIsVisible: Boolean = true
    override var buttonAction: ButtonAction = ButtonAction.OK
}
