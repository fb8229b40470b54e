// Stand-in for CameraX's Preview (androidx.camera:camera-core), part of a plain camera stand-in: while
// bound to a camera, it shows what the camera sees on its surface provider.
package androidx.camera.core

import android.graphics.Bitmap

class Preview private constructor() : UseCase() {
    /** Where the preview's frames go. */
    fun interface SurfaceProvider {
        /**
         * CameraX calls onSurfaceRequested instead; here a still bitmap arrives on each bind or
         * provider change.
         */
        fun onFrame(frame: Bitmap)
    }

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
        onCameraChanged()
    }

    override fun onCameraChanged() {
        camera?.let { surfaceProvider?.onFrame(it.picture()) }
    }

    class Builder {
        fun build() = Preview()
    }
}
