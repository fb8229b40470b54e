// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served):
// the resolver that gives the key prefix for an access level.
package com.amplifyframework.storage.s3.configuration

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException

interface AWSS3PluginPrefixResolver {
    fun resolvePrefix(
        accessLevel: StorageAccessLevel,
        targetIdentity: String?,
        onSuccess: Consumer<String>,
        onError: Consumer<StorageException>
    )
}
