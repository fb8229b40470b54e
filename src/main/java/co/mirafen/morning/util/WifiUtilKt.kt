package co.mirafen.morning.util

import java.io.ByteArrayOutputStream

/**
 * A null ssid gives null. Otherwise the result is the UTF-8 bytes, so non-ASCII characters take
 * more than one byte each.
 */
fun getSSIDRawData(ssid: String?): ByteArray? {

    if (ssid == null) {
        return null
    }

    val stream = ByteArrayOutputStream(32)
    // Convert the ssid to a byte array.
    val ssidBytes = ssid.toByteArray(charset = Charsets.UTF_8)
    stream.write(ssidBytes)
    stream.close()
    return ssidBytes
}
