/*
 * Blank firmware state with every text empty, every section and the button hidden, and action
 * NONE. The view model starts with it and falls back to it when no status matches.
 */
package co.mirafen.morning.ui.notifications.firmware_update

open class EmptyState : FirmwareState() {

    override var titleText: String = ""
    override var subtitleText: String = ""
    override var subtitleIsVisible: Boolean = false
    override var adviceTopText: String = ""
    override var adviceTopIsVisible = false
    override var adviceBottomText: String = ""
    override var adviceBottomIsVisible = false
    override var buttonText: String = ""
    override var buttonIsVisible = false
    override var buttonAction = ButtonAction.NONE


}
