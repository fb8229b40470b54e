/*
 * Describes one firmware-update screen as texts, visibility flags and a button action. Subclasses
 * supply the defaults and the view model fills the texts. checkUpdates is lateinit, so reading it
 * before it is assigned throws.
 */
package co.mirafen.morning.ui.notifications.firmware_update

import co.mirafen.morning.model.CheckUpdates

abstract class FirmwareState {

    lateinit var checkUpdates: CheckUpdates
    abstract var titleText: String
    abstract var subtitleText: String
    abstract var subtitleIsVisible: Boolean
    abstract var adviceTopText: String
    abstract var adviceTopIsVisible: Boolean
    abstract var adviceBottomText: String
    abstract var adviceBottomIsVisible: Boolean
    abstract var buttonText: String
    abstract var buttonIsVisible: Boolean
    abstract var buttonAction: ButtonAction
}
