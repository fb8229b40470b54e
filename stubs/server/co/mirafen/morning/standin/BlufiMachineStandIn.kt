// Stand-in for a Morning coffee machine's Bluetooth side: what it advertises and how it answers the
// BluFi exchange of the app's Blufi client (the frame protocol documented at the top of
// stubs/android/blufi_custom/espressif/BlufiClient.java). Bytes in, bytes out; the tests' radio
// carries them over Robolectric's Bluetooth shadows.
package co.mirafen.morning.standin

import java.io.ByteArrayOutputStream

/**
 * A machine in pairing mode near the phone. [rssi] is its signal strength where the phone is, in
 * dBm; readings vary by a few dB around it. [networks] are the Wi-Fi networks it can see; it joins
 * one only with that network's password. [wifi] is the network it is on, null when it is on none.
 */
class BlufiMachineStandIn(
    val name: String,
    val mac: String,
    val rssi: Int,
    val networks: List<WifiNetwork>,
    var wifi: String? = null,
    val version: String = "2.1.0",
) {
    data class WifiNetwork(val ssid: String, val rssi: Int, val password: String)

    /** Frames the machine has received, by type, in order. */
    val received = mutableListOf<Int>()

    /** The link's ATT MTU, as the phone and the machine agreed it (23 until the phone asks for more). */
    var mtu = 23

    /** Set when the app asked the machine to drop the link. */
    var closeRequested = false
        private set

    private var readings = 0
    private val input = ByteArrayOutputStream()
    private val output = ByteArrayOutputStream()

    /** The advertising data: flags, the complete list of 16-bit service UUIDs (the BluFi service), the complete local name. */
    fun advertisement(): ByteArray {
        val nameBytes = name.toByteArray(Charsets.UTF_8)
        val uuid = byteArrayOf((BLUFI_SERVICE_16 and 0xFF).toByte(), (BLUFI_SERVICE_16 shr 8).toByte())
        return byteArrayOf(2, 0x01, 0x06, 3, 0x03) + uuid + byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    /** The signal strength of the next advertisement the phone hears: a few dB either side of [rssi]. */
    fun nextRssi(): Int = rssi + JITTER[readings++ % JITTER.size]

    /** A new link: whatever was half-received or unsent on an earlier one is gone. */
    fun linked() {
        mtu = 23
        input.reset()
        output.reset()
        closeRequested = false
    }

    /** Bytes the app wrote to the write characteristic; complete frames are answered. */
    fun write(bytes: ByteArray) {
        input.write(bytes)
        val buffered = input.toByteArray()
        var offset = 0
        while (buffered.size - offset >= HEADER) {
            val length = ((buffered[offset + 1].toInt() and 0xFF) shl 8) or (buffered[offset + 2].toInt() and 0xFF)
            val end = offset + HEADER + length
            if (end > buffered.size) break
            handle(buffered[offset].toInt() and 0xFF, buffered.copyOfRange(offset + HEADER, end))
            offset = end
        }
        input.reset()
        input.write(buffered, offset, buffered.size - offset)
    }

    /** What the machine has to send, cut into notifications of at most [mtu] - 3 bytes. */
    fun notifications(): List<ByteArray> {
        val bytes = output.toByteArray()
        output.reset()
        val size = (mtu - 3).coerceAtLeast(1)
        return (bytes.indices step size).map { bytes.copyOfRange(it, minOf(bytes.size, it + size)) }
    }

    private fun handle(type: Int, payload: ByteArray) {
        received += type
        when (type) {
            VERSION -> send(type, byteArrayOf(OK) + version.toByteArray(Charsets.UTF_8))
            STATUS -> send(type, byteArrayOf(OK, if (wifi != null) 1 else 0) + (wifi ?: "").toByteArray(Charsets.UTF_8))
            WIFI_SCAN -> send(type, ByteArrayOutputStream().apply {
                write(OK.toInt())
                networks.forEach {
                    val ssid = it.ssid.toByteArray(Charsets.UTF_8)
                    write(it.rssi)
                    write(ssid.size)
                    write(ssid)
                }
            }.toByteArray())
            CONFIGURE -> configure(payload)
            // The app asks for the machine's address with "aaa".
            CUSTOM_DATA -> if (String(payload, Charsets.UTF_8) == "aaa") {
                send(type, byteArrayOf(OK) + mac.toByteArray(Charsets.UTF_8))
            }
            CLOSE_CONNECTION -> closeRequested = true
            else -> send(ERROR, byteArrayOf(UNKNOWN_FRAME))
        }
    }

    /** [op mode][SSID length][SSID][password length][password]: in station mode, joins the network if the password is its own. */
    private fun configure(payload: ByteArray) {
        if (payload.size < 2) return send(ERROR, byteArrayOf(UNKNOWN_FRAME))
        val ssidLength = payload[1].toInt() and 0xFF
        val ssid = String(payload, 2, ssidLength, Charsets.UTF_8)
        val passwordLength = payload[2 + ssidLength].toInt() and 0xFF
        val password = String(payload, 3 + ssidLength, passwordLength, Charsets.UTF_8)
        if (payload[0].toInt() != STATION) return
        wifi = networks.firstOrNull { it.ssid == ssid && it.password == password }?.ssid
    }

    private fun send(type: Int, payload: ByteArray) {
        output.write(type)
        output.write(payload.size shr 8)
        output.write(payload.size and 0xFF)
        output.write(payload)
    }

    companion object {
        const val BLUFI_SERVICE_16 = 0xFFFF
        private const val HEADER = 3
        const val VERSION = 0x01
        const val STATUS = 0x02
        const val WIFI_SCAN = 0x03
        const val CONFIGURE = 0x04
        const val CUSTOM_DATA = 0x05
        const val CLOSE_CONNECTION = 0x06
        const val ERROR = 0x7F
        private const val OK: Byte = 0
        private const val UNKNOWN_FRAME: Byte = 1
        private const val STATION = 1
        /**
         * Signal strength here follows this fixed six-step cycle, so readings repeat exactly every
         * six calls, whereas a real radio's readings vary unpredictably.
         */
        private val JITTER = intArrayOf(0, -3, 2, -1, 3, -2)
    }
}
