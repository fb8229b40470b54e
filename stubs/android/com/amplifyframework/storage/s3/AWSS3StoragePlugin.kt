// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served). It keeps
// the plugin's key "awsS3StoragePlugin" and its prefix resolver, and stores an uploaded file at the
// storage URL that the system property morning.storage.url names (the API stand-in), under
// <prefix><key>. Only uploading a file is carried out; the other storage calls answer with an error.
package com.amplifyframework.storage.s3

import android.content.Context
import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.StoragePlugin
import com.amplifyframework.storage.operation.StorageDownloadFileOperation
import com.amplifyframework.storage.operation.StorageGetUrlOperation
import com.amplifyframework.storage.operation.StorageListOperation
import com.amplifyframework.storage.operation.StorageRemoveOperation
import com.amplifyframework.storage.operation.StorageUploadFileOperation
import com.amplifyframework.storage.operation.StorageUploadInputStreamOperation
import com.amplifyframework.storage.options.StorageDownloadFileOptions
import com.amplifyframework.storage.options.StorageGetUrlOptions
import com.amplifyframework.storage.options.StorageListOptions
import com.amplifyframework.storage.options.StorageRemoveOptions
import com.amplifyframework.storage.options.StorageUploadFileOptions
import com.amplifyframework.storage.options.StorageUploadInputStreamOptions
import com.amplifyframework.storage.result.StorageDownloadFileResult
import com.amplifyframework.storage.result.StorageGetUrlResult
import com.amplifyframework.storage.result.StorageListResult
import com.amplifyframework.storage.result.StorageRemoveResult
import com.amplifyframework.storage.result.StorageTransferProgress
import com.amplifyframework.storage.result.StorageUploadFileResult
import com.amplifyframework.storage.result.StorageUploadInputStreamResult
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class AWSS3StoragePlugin(private val configuration: AWSS3StoragePluginConfiguration) : StoragePlugin<Any?>() {

    override fun getPluginKey() = "awsS3StoragePlugin"

    override fun configure(pluginConfiguration: JSONObject?, context: Context) = Unit

    override fun getEscapeHatch(): Any? = null

    override fun getVersion() = "stand-in"

    override fun uploadFile(
        key: String, local: File,
        onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>
    ): StorageUploadFileOperation<*> = upload(key, local, onSuccess, onError)

    override fun uploadFile(
        key: String, local: File, options: StorageUploadFileOptions,
        onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>
    ): StorageUploadFileOperation<*> = upload(key, local, onSuccess, onError)

    override fun uploadFile(
        key: String, local: File, options: StorageUploadFileOptions, onProgress: Consumer<StorageTransferProgress>,
        onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>
    ): StorageUploadFileOperation<*> = upload(key, local, onSuccess, onError)

    private fun upload(
        key: String, local: File, onSuccess: Consumer<StorageUploadFileResult>, onError: Consumer<StorageException>
    ): StorageUploadFileOperation<*> = object : StorageUploadFileOperation<String>(key) {
        override fun pause() = Unit
        override fun resume() = Unit
        override fun cancel() = Unit
        override fun start() {
            Thread {
                try {
                    val prefix = resolvePrefix()
                    val base = System.getProperty("morning.storage.url") ?: throw IllegalStateException("no storage URL set")
                    val connection = URL(base.trimEnd('/') + "/" + prefix + key).openConnection() as HttpURLConnection
                    connection.requestMethod = "PUT"
                    connection.doOutput = true
                    connection.outputStream.use { out -> local.inputStream().use { it.copyTo(out) } }
                    if (connection.responseCode / 100 != 2) throw IllegalStateException("HTTP ${connection.responseCode}")
                    onSuccess.accept(StorageUploadFileResult.fromKey(key))
                } catch (e: Exception) {
                    onError.accept(StorageException("Upload of $key failed", e, "Check the storage stand-in"))
                }
            }.start()
        }
    }.also { it.start() }

    private fun resolvePrefix(): String {
        var prefix = ""
        var failure: StorageException? = null
        configuration.awsS3PluginPrefixResolver?.resolvePrefix(StorageAccessLevel.PUBLIC, null, { prefix = it }, { failure = it })
        failure?.let { throw it }
        return prefix
    }

    private fun unsupported(onError: Consumer<StorageException>) =
        onError.accept(StorageException("Not carried out by the storage stand-in", "Only uploadFile is"))

    override fun getUrl(key: String, onSuccess: Consumer<StorageGetUrlResult>, onError: Consumer<StorageException>) =
        object : StorageGetUrlOperation<String>(key) { override fun start() = unsupported(onError) }.also { it.start() }

    override fun getUrl(key: String, options: StorageGetUrlOptions, onSuccess: Consumer<StorageGetUrlResult>,
                        onError: Consumer<StorageException>) = getUrl(key, onSuccess, onError)

    override fun downloadFile(key: String, local: File, onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>) =
        object : StorageDownloadFileOperation<String>(key) {
            override fun start() = unsupported(onError)
            override fun pause() = Unit
            override fun resume() = Unit
            override fun cancel() = Unit
        }.also { it.start() }

    override fun downloadFile(key: String, local: File, options: StorageDownloadFileOptions,
                              onSuccess: Consumer<StorageDownloadFileResult>, onError: Consumer<StorageException>) =
        downloadFile(key, local, onSuccess, onError)

    override fun downloadFile(key: String, local: File, options: StorageDownloadFileOptions,
                              onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageDownloadFileResult>,
                              onError: Consumer<StorageException>) = downloadFile(key, local, onSuccess, onError)

    override fun uploadInputStream(key: String, local: InputStream, onSuccess: Consumer<StorageUploadInputStreamResult>,
                                   onError: Consumer<StorageException>) =
        object : StorageUploadInputStreamOperation<String>(key) {
            override fun start() = unsupported(onError)
            override fun pause() = Unit
            override fun resume() = Unit
            override fun cancel() = Unit
        }.also { it.start() }

    override fun uploadInputStream(key: String, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onSuccess: Consumer<StorageUploadInputStreamResult>, onError: Consumer<StorageException>) =
        uploadInputStream(key, local, onSuccess, onError)

    override fun uploadInputStream(key: String, local: InputStream, options: StorageUploadInputStreamOptions,
                                   onProgress: Consumer<StorageTransferProgress>, onSuccess: Consumer<StorageUploadInputStreamResult>,
                                   onError: Consumer<StorageException>) = uploadInputStream(key, local, onSuccess, onError)

    override fun remove(key: String, onSuccess: Consumer<StorageRemoveResult>, onError: Consumer<StorageException>) =
        object : StorageRemoveOperation<String>(key) { override fun start() = unsupported(onError) }.also { it.start() }

    override fun remove(key: String, options: StorageRemoveOptions, onSuccess: Consumer<StorageRemoveResult>,
                        onError: Consumer<StorageException>) = remove(key, onSuccess, onError)

    override fun list(path: String, onSuccess: Consumer<StorageListResult>, onError: Consumer<StorageException>) =
        object : StorageListOperation<String>(path) { override fun start() = unsupported(onError) }.also { it.start() }

    override fun list(path: String, options: StorageListOptions, onSuccess: Consumer<StorageListResult>,
                      onError: Consumer<StorageException>) = list(path, onSuccess, onError)
}
