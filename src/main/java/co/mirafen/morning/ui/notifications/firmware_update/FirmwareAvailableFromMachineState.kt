/*
 * Defaults for an update that has to be started on the machine: subtitle, top advice and button
 * shown, bottom advice hidden, and the button only acknowledges with OK. provideState fills the
 * texts.
 */
package co.mirafen.morning.ui.notifications.firmware_update

/** Machine has an update available. */
open class FirmwareAvailableFromMachineState : FirmwareState() {

    override var titleText: String = ""
    override var subtitleText: String = ""
    override var subtitleIsVisible: Boolean = true
    override var adviceTopText: String = ""
    override var adviceTopIsVisible = true
    override var adviceBottomText: String = ""
    override var adviceBottomIsVisible = false
    override var buttonText: String = ""
    override var buttonIsVisible = true
    override var buttonAction = ButtonAction.OK

}
