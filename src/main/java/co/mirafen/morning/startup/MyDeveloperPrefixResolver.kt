/*
 * Supplies Amplify's S3 storage plugin with the key prefix for each storage access level, chosen
 * by a when over the access level.
 */
package co.mirafen.morning.startup

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver

class MyDeveloperPrefixResolver: AWSS3PluginPrefixResolver {
    override fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>
    ) {
        when (accessLevel) {
            // The prefix is passed to the onSuccess callback instead of returned, because the
            // resolver interface is callback based.
            StorageAccessLevel.PUBLIC -> onSuccess.accept("search/")
            StorageAccessLevel.PROTECTED -> {
            }
            StorageAccessLevel.PRIVATE -> {
            }
        }
    }
}
