// Stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core), part of a plain camera
// stand-in: why a capture failed.
package androidx.camera.core

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
