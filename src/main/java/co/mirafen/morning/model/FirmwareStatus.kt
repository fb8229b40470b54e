/*
 * States of a firmware update: available, in progress and done.
 */
package co.mirafen.morning.model

enum class FirmwareStatus {
    updateAvailable, updating, updated
}
