// Stand-in for com.github.dhaval2404:imagepicker's picker screen, which no registry serves; see
// ImagePicker.kt.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Starts the camera or gallery app, then processes the returned image into a JPEG file in the
 * cache folder and finishes with its file Uri.
 */
class ImagePickerActivity : Activity() {

    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraUri = savedInstanceState?.getParcelable(STATE_CAMERA_URI)
        if (savedInstanceState != null) return

        if (intent.getStringExtra(ImagePicker.EXTRA_SOURCE) == ImagePicker.SOURCE_CAMERA) {
            startCamera()
        } else {
            startGallery()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_CAMERA_URI, cameraUri)
    }

    private fun startCamera() {
        // The camera app writes the full-size photo into a new MediaStore entry, which is removed
        // again once the photo has been copied.
        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }
        ) ?: return finishWithError("Failed to create a file for the camera")
        cameraUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startForResult(intent, REQUEST_CAMERA)
    }

    private fun startGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        startForResult(intent, REQUEST_GALLERY)
    }

    private fun startForResult(intent: Intent, requestCode: Int) {
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: android.content.ActivityNotFoundException) {
            finishWithError("No app found to pick an image")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val source = when (requestCode) {
            REQUEST_CAMERA -> cameraUri
            REQUEST_GALLERY -> data?.data
            else -> return
        }
        if (resultCode != RESULT_OK) {
            deleteCameraEntry()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        if (source == null) return finishWithError("No image was returned")
        try {
            val file = process(source)
            deleteCameraEntry()
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
            finish()
        } catch (e: IOException) {
            deleteCameraEntry()
            finishWithError(e.message ?: "Failed to read the image")
        }
    }

    private fun process(source: Uri): File {
        val maxWidth = intent.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0)
        var bitmap = decode(source, maxWidth, maxHeight)
            ?: throw IOException("The picked file is not an image")
        bitmap = crop(
            bitmap,
            intent.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f),
            intent.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f)
        )
        bitmap = scaleWithin(bitmap, maxWidth, maxHeight)
        val bytes = compress(bitmap, intent.getLongExtra(ImagePicker.EXTRA_MAX_SIZE_KB, 0L) * 1024)
        val folder = File(cacheDir, "image_picker").apply { mkdirs() }
        val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
        file.writeBytes(bytes)
        return file
    }

    /**
     * Decodes with a power-of-two subsampling that still leaves at least the maximum size.
     */
    private fun decode(source: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openStream(source).use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= maxWidth &&
                bounds.outHeight / (sampleSize * 2) >= maxHeight
            ) {
                sampleSize *= 2
            }
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        return openStream(source).use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun openStream(source: Uri) =
        contentResolver.openInputStream(source) ?: throw IOException("Cannot open $source")

    private fun crop(bitmap: Bitmap, x: Float, y: Float): Bitmap {
        if (x <= 0f || y <= 0f) return bitmap
        val ratio = x / y
        var width = bitmap.width
        var height = (width / ratio).roundToInt()
        if (height > bitmap.height) {
            height = bitmap.height
            width = (height * ratio).roundToInt()
        }
        if (width == bitmap.width && height == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun scaleWithin(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (maxWidth <= 0 || maxHeight <= 0) return bitmap
        val scale = min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).roundToInt().coerceAtLeast(1),
            (bitmap.height * scale).roundToInt().coerceAtLeast(1),
            true
        )
    }

    /**
     * JPEG bytes at the highest quality (in steps of 10) that fits maxBytes; 0 means no limit.
     */
    private fun compress(bitmap: Bitmap, maxBytes: Long): ByteArray {
        var quality = 100
        while (true) {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            if (maxBytes <= 0 || stream.size() <= maxBytes || quality <= MIN_QUALITY) {
                return stream.toByteArray()
            }
            quality -= 10
        }
    }

    private fun deleteCameraEntry() {
        cameraUri?.let { contentResolver.delete(it, null, null) }
        cameraUri = null
    }

    private fun finishWithError(message: String) {
        setResult(ImagePicker.RESULT_ERROR, Intent().putExtra(ImagePicker.EXTRA_ERROR, message))
        finish()
    }

    private companion object {
        const val REQUEST_CAMERA = 4281
        const val REQUEST_GALLERY = 4282
        const val MIN_QUALITY = 10
        const val STATE_CAMERA_URI = "state.camera_uri"
    }
}
