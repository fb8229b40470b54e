/*
 * Defaults for a finished update: subtitle and button shown, both advice blocks hidden, button
 * action OK. The view model sets only the title and button text, so the subtitle stays empty.
 */
package co.mirafen.morning.ui.notifications.firmware_update

/** Update complete. */
open class UpdateFinishedState : FirmwareState() {

    override var titleText: String = ""
    override var subtitleText: String = ""
    override var subtitleIsVisible: Boolean = true
    override var adviceTopText: String = ""
    override var adviceTopIsVisible = false
    override var adviceBottomText: String = ""
    override var adviceBottomIsVisible = false
    override var buttonText: String = ""
    override var buttonIsVisible = true
    override var buttonAction = ButtonAction.OK

}
