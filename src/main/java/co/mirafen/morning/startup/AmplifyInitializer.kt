/*
 * Registers Amplify's Cognito auth plugin and an S3 storage plugin, then configures Amplify from
 * the app context. androidx.startup runs it as an initializer. An AmplifyException is only logged,
 * so app startup goes on with Amplify left unconfigured.
 */
package co.mirafen.morning.startup

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.s3.AWSS3StoragePlugin
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration

class AmplifyInitializer : Initializer<Unit> {
    
    companion object {
        val TAG: String = AmplifyInitializer::class.java.simpleName
    }
    
    override fun create(context: Context) {
        try {
            // Add the AWSCognitoAuthPlugin plugin
            Amplify.addPlugin(AWSCognitoAuthPlugin())
            val storageSetup = AWSS3StoragePluginConfiguration.Builder()
            // The custom resolver decides the S3 key prefix for each access level before the
            // storage plugin is built.
            storageSetup.setAwsS3PluginPrefixResolver(MyDeveloperPrefixResolver())
            AWSS3StoragePlugin(storageSetup.build()).also { Amplify.addPlugin(it) }
            // configure must come after both addPlugin calls, because plugins added later are not
            // configured.
            Amplify.configure(context)
            Log.i(TAG, "Initialized Amplify")
        } catch (error: AmplifyException) {
            Log.e(TAG, "$error Could not initialize Amplify")
        }
    }
    
    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()
}
