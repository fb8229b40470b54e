// Stand-in for CameraX's PreviewView (androidx.camera:camera-view), part of a plain camera stand-in: it
// shows the last frame that a Preview hands to its surface provider.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var frame: Bitmap? = null

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider = Preview.SurfaceProvider { frame ->
        this.frame = frame
        image.setImageBitmap(frame)
    }

    /** The frame shown, or null before the first one. */
    val bitmap: Bitmap? get() = frame?.copy(Bitmap.Config.ARGB_8888, false)
}
