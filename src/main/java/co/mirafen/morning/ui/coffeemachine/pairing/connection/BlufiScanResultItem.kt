/*
 * Pairs one Wi-Fi scan result with its UI state (expanded, typed password, validity) and orders
 * entries by signal strength.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.connection

import blufi_custom.espressif.response.BlufiScanResult

data class BlufiScanResultItem(
    var isExpand: Boolean = false,
    val blufiScan: BlufiScanResult,
    var password: String,
    var isPasswordValid: Boolean = true
) : Comparable<BlufiScanResultItem> {
    /**
     * Sorts stronger signals first: rssi -40 against -70 returns -1, so the -40 entry comes before
     * the -70 entry.
     */
    override fun compareTo(other: BlufiScanResultItem): Int {
        return when {
            blufiScan.rssi > other.blufiScan.rssi -> -1
            blufiScan.rssi < other.blufiScan.rssi -> 1
            else -> 0
        }
    }
}
