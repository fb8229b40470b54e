// Stand-in for CameraX's Camera (androidx.camera:camera-core), part of a plain camera stand-in: under
// Robolectric CameraX finds no camera. The back camera sees one picture: the image file that the
// system property morning.camera.picture names, else a plain black frame.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

/** A camera that use cases are bound to. */
interface Camera

internal class BackCamera : Camera {
    /** What the camera sees now. */
    fun picture(): Bitmap = System.getProperty("morning.camera.picture")?.let { BitmapFactory.decodeFile(it) }
        ?: Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
}
