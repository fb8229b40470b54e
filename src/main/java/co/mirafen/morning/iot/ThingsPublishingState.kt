/*
 * Reports a publish outcome as Success or Fail, with no detail attached.
 */
package co.mirafen.morning.iot

sealed class ThingsPublishingState {
    object Success : ThingsPublishingState()
    object Fail : ThingsPublishingState()
}
