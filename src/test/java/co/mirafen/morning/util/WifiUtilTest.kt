/*
 * Checks that getSSIDRawData turns an SSID, accented letters included, into its UTF-8 bytes, and
 * null into null.
 */
package co.mirafen.morning.util

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WifiUtilTest {
    @Test
    fun anSsidIsSentAsItsUtf8BytesAndNoSsidAsNone() {
        assertArrayEquals(byteArrayOf(0x43, 0x61, 0x66, 0xC3.toByte(), 0xA9.toByte()), getSSIDRawData("Café"))
        assertNull(getSSIDRawData(null))
    }
}
