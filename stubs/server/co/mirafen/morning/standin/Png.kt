// Solid-colour PNG pictures, drawn on the fly: the stand-ins' placeholders for logos, covers, banners,
// capsules and machine photos.
package co.mirafen.morning.standin

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Png {
    /** A [width] x [height] picture of one colour, [rgb] as 0xRRGGBB. */
    fun solid(rgb: Int, width: Int = 120, height: Int = 120): ByteArray {
        val row = ByteArray(1 + width * 3)
        for (x in 0 until width) {
            row[1 + 3 * x] = (rgb shr 16).toByte()
            row[2 + 3 * x] = (rgb shr 8).toByte()
            row[3 + 3 * x] = rgb.toByte()
        }
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out -> repeat(height) { out.write(row) } }
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun ByteArrayOutputStream.chunk(type: String, data: ByteArray) {
        val typed = type.toByteArray() + data
        write(ByteBuffer.allocate(4).putInt(data.size).array())
        write(typed)
        write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
    }
}
