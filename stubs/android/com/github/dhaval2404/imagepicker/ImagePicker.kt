// Stand-in for com.github.dhaval2404:imagepicker (ImagePicker), which no registry serves.
// ImagePicker.with(activity)...createIntent builds an intent for ImagePickerActivity, which takes a
// photo with the camera app or picks one from the gallery through the standard intents, crops it
// to the requested aspect ratio (centred), scales it within the maximum size, compresses it as a
// JPEG under the size limit and returns the file's Uri as the result's data. Failures return
// RESULT_ERROR with a message that getError reads. The host app's manifest must declare
// com.github.dhaval2404.imagepicker.ImagePickerActivity.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {

    companion object {
        /**
         * Result code of a pick that failed; the message is in the result data.
         */
        const val RESULT_ERROR = 64

        internal const val EXTRA_SOURCE = "extra.image_source"
        internal const val EXTRA_CROP_X = "extra.crop_x"
        internal const val EXTRA_CROP_Y = "extra.crop_y"
        internal const val EXTRA_MAX_WIDTH = "extra.max_width"
        internal const val EXTRA_MAX_HEIGHT = "extra.max_height"
        internal const val EXTRA_MAX_SIZE_KB = "extra.max_size_kb"
        internal const val EXTRA_ERROR = "extra.error"

        internal const val SOURCE_CAMERA = "camera"
        internal const val SOURCE_GALLERY = "gallery"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        /**
         * The error message of a RESULT_ERROR result.
         */
        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        private var source = SOURCE_GALLERY
        private var cropX = 0f
        private var cropY = 0f
        private var maxWidth = 0
        private var maxHeight = 0
        private var maxSizeKb = 0L

        /**
         * Crops the picked image to the aspect ratio x:y around its centre.
         */
        fun crop(x: Float, y: Float): Builder = apply {
            cropX = x
            cropY = y
        }

        /**
         * Scales the result down to fit within width × height pixels.
         */
        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        /**
         * Lowers the JPEG quality until the result is at most maxSize kilobytes.
         */
        fun compress(maxSize: Int): Builder = apply {
            maxSizeKb = maxSize.toLong()
        }

        fun cameraOnly(): Builder = apply { source = SOURCE_CAMERA }

        fun galleryOnly(): Builder = apply { source = SOURCE_GALLERY }

        /**
         * Hands the picker intent to onResult, which starts it for a result.
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                Intent(activity, ImagePickerActivity::class.java)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_CROP_X, cropX)
                    .putExtra(EXTRA_CROP_Y, cropY)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_MAX_SIZE_KB, maxSizeKb)
            )
        }
    }
}
