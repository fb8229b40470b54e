// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core), part of a plain camera stand-in:
// takePicture writes what the bound camera sees as a JPEG to the output file and reports on the given
// executor; unbound, or when the file can't be written, it reports an error.
package androidx.camera.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    /**
     * Only stored here: takePicture never reads it, so the picture is the same whatever the mode,
     * whereas CameraX fires the flash for FLASH_MODE_ON.
     */
    var flashMode = FLASH_MODE_OFF

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val camera = camera
        executor.execute {
            if (camera == null) {
                callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a camera", null))
                return@execute
            }
            val file = outputFileOptions.file
            val saved = try {
                file.outputStream().use { camera.picture().compress(Bitmap.CompressFormat.JPEG, 95, it) }
            } catch (e: Exception) {
                callback.onError(ImageCaptureException(ERROR_FILE_IO, "Cannot write $file", e))
                return@execute
            }
            if (saved) callback.onImageSaved(OutputFileResults(Uri.fromFile(file)))
            else callback.onError(ImageCaptureException(ERROR_FILE_IO, "Cannot encode the picture", null))
        }
    }

    /** The stand-in captures every picture the same way, as a JPEG of what the camera sees. */
    class Builder {
        /**
         * This and setBufferFormat ignore their argument here, while CameraX's builder keeps each
         * in the capture's configuration.
         */
        fun setCaptureMode(captureMode: Int) = this

        fun setBufferFormat(bufferFormat: Int) = this

        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_FILE_IO = 1
        const val ERROR_INVALID_CAMERA = 4
    }
}
