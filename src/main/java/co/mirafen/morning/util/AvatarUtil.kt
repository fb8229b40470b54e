/*
 * Turns an image picked by content URI into a square JPEG file in the app's external DCIM
 * directory, and wraps such a file as a multipart form part for upload. createAvatar decodes the
 * image, scales it to 1024 pixels a side unless it already has that size, and compresses it at
 * quality 95. It returns the file, or null when decoding fails or an I/O error is logged.
 */
package co.mirafen.morning.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

const val IMAGE_RESOLUTION = 1024
const val IMAGE_NAME = "avatar"
const val IMAGE_FORMAT = ".jpeg"

fun createAvatar(context: Context, fileUri: Uri): File? {
    try {
        val bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(fileUri)) ?: return null
        // Every call writes to the same avatar.jpeg path, so a new avatar replaces the file
        // written by the previous call.
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/${IMAGE_NAME}${IMAGE_FORMAT}"
        val file = File(filePath)
        val bos = BufferedOutputStream(FileOutputStream(file))
        with(bitmap) {
            // Scaling ignores aspect ratio and uses no filtering, so an 800x600 image becomes a
            // stretched 1024x1024 one.
            if (height == IMAGE_RESOLUTION && width == IMAGE_RESOLUTION) {
                compressAvatarToJpeg(this, bos)
            } else {
                val scaled = Bitmap.createScaledBitmap(this, IMAGE_RESOLUTION, IMAGE_RESOLUTION, false)
                compressAvatarToJpeg(scaled, bos)
            }
        }
        bos.close()
        return file
    } catch (e: FileNotFoundException) {
        Log.e("", e.toString())
    } catch (e: IOException) {
        Log.e("", e.toString())
    }
    return null
}

private fun compressAvatarToJpeg(bitmap: Bitmap, outputStream: OutputStream) {
    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
}

/**
 * A null receiver gives a null part; otherwise the file is sent under the form field imageFile,
 * with its own name and the image/jpeg type.
 */
fun File?.fileToPart(): MultipartBody.Part? =
    this?.let {
        MultipartBody.Part.createFormData(
            "imageFile",
            it.name,
            it.asRequestBody("image/jpeg".toMediaType())
        )
    }
