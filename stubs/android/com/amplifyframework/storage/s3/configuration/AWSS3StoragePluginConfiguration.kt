// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3, not served):
// the plugin's settings, here the prefix resolver.
package com.amplifyframework.storage.s3.configuration

class AWSS3StoragePluginConfiguration private constructor(val awsS3PluginPrefixResolver: AWSS3PluginPrefixResolver?) {
    class Builder {
        private var resolver: AWSS3PluginPrefixResolver? = null

        fun setAwsS3PluginPrefixResolver(resolver: AWSS3PluginPrefixResolver) = apply { this.resolver = resolver }

        fun build() = AWSS3StoragePluginConfiguration(resolver)
    }
}
