/*
 * Registers this device's Firebase Cloud Messaging token with an Amazon Pinpoint endpoint, tagged
 * with the current user's username when one is available, and sets up the notification channel.
 * initialize sets up AWSMobileClient from the raw amplify configuration and builds the single
 * PinpointManager held here only once that succeeds; later calls go straight to resubmission.
 * triggerSubmit and logout both fetch the FCM token asynchronously, collect the repository's user
 * flow on a GlobalScope coroutine, and pass the result to submitToken. Every Pinpoint step uses
 * safe calls, so submissions made before pinpointManager is set do nothing.
 */
package co.mirafen.morning.service

import android.content.Context
import android.content.res.Resources

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.util.debugLog

import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

object PushRegistrationManager {
    private const val TAG = "PushRegistrationManager"
    /**
     * Stays null until the AWSMobileClient callback succeeds; initialize uses its nullness to
     * choose between full setup and plain resubmission.
     */
    private var pinpointManager: PinpointManager? = null

    fun initialize(context: Context, userRepository: UserRepository){
        if (pinpointManager == null) {
            val awsConfig = AWSConfiguration(context, R.raw.amplifyconfiguration)

            AWSMobileClient.getInstance()
                .initialize(context, awsConfig, object :
                    Callback<UserStateDetails?> {
                    // Pinpoint takes the AWSMobileClient as its credentials provider, so it is
                    // built only after the client reports a result, and submission follows so the
                    // manager exists when the token arrives.
                    override fun onResult(result: UserStateDetails?) {
                        initializePinpoint(context, awsConfig)
                        triggerSubmit(userRepository)
                    }

                    // pinpointManager stays null here, so the next initialize call runs the whole
                    // setup again.
                    override fun onError(e: Exception?) {
                        debugLog(TAG, "onError: $e")
                    }
                })
        } else {
            // Setup is already done, so only the token and user are sent again.
            triggerSubmit(userRepository)
        }
    }

    fun logout(userRepository: UserRepository) {
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    debugLog(
                        TAG, "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token = task.result
                debugLog(TAG, "onNewToken:$token")

                // The token is submitted without a user ID, whether or not the user fetch succeeds.
                GlobalScope.launch{
                    userRepository
                        .fetchUser(false)
                        .flowOn(Dispatchers.IO)
                        .catch { submitToken(token) }
                        .collect {
                            // Both the success and failure paths pass only the token, so the
                            // endpoint user gets a null userId and no longer carries any username
                            // set earlier by triggerSubmit.
                            submitToken(token)
                        }
                }
            }
    }

    fun createChannel(context: Context, resources: Resources) {
        // Create channel to show notifications.
        val manager = NotificationManagerCompat.from(context)

        val channelName = resources.getString(
            R.string.notification_channel_name)

        // Falls back to the default channel name when notification_channel_name resolves to an
        // empty string.
        val channelLabel =
            if (channelName.isEmpty())
                resources.getString(
                    R.string.default_notifications_channel_name_android
                )
            else
                resources.getString(R.string.notification_channel_name)

        // The fixed id means repeated calls address the same channel, and IMPORTANCE_HIGH lets
        // notifications appear as heads-up alerts.
        val channel = NotificationChannelCompat.Builder("fcm_default_channel",
            NotificationManagerCompat.IMPORTANCE_HIGH).setName(channelLabel)
            .setVibrationEnabled(true).setShowBadge(true).build()

        manager.createNotificationChannel(channel)
    }

    @VisibleForTesting
    internal fun initializePinpoint(context: Context, awsConfig: AWSConfiguration) {
        val pinpointConfig = PinpointConfiguration(
            context, AWSMobileClient.getInstance() as AWSCredentialsProvider,
            awsConfig
        )
        // Replaces any earlier manager; all later submissions go through this one.
        pinpointManager = PinpointManager(pinpointConfig)
    }

    @VisibleForTesting
    internal fun triggerSubmit(userRepository: UserRepository) {
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                debugLog(
                    TAG, "Fetching FCM registration token failed",
                    task.exception
                )
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            debugLog(TAG, "onNewToken:$token")

            // flowOn moves the fetchUser work onto the IO dispatcher, and catch still submits the
            // token without a username, so a failed user fetch does not block registration.
            GlobalScope.launch{
                userRepository
                    .fetchUser(false)
                    .flowOn(Dispatchers.IO)
                    .catch { submitToken(token) }
                    .collect {
                        // Each user emission resubmits the token, with that user's username as the
                        // Pinpoint userId.
                        submitToken(token, it.username)
                    }
            }

        }
    }

    @VisibleForTesting
    internal fun submitToken(token: String? = null, userId: String? = null) {
        // Both steps act on the current endpoint; the user is attached first, then the token is
        // registered.
        addUserIdToPinpoint(userId)
        submitFirebaseTokenToPinpoint(token)
    }

    private fun addUserIdToPinpoint(userId: String? = null) {
        val endpointProfileUser = EndpointProfileUser()
        // A null userId, as passed from logout or after a failed fetch, still replaces the
        // endpoint's user, leaving it without an id.
        endpointProfileUser.userId = userId
        val endpointProfile =
            pinpointManager?.targetingClient?.currentEndpoint()
        // Only the endpoint profile object is changed here; the second currentEndpoint read is
        // used just for the log line.
        endpointProfile?.user = endpointProfileUser
        val updatedEndpointProfile =
            pinpointManager?.targetingClient?.currentEndpoint()
        debugLog(TAG, "onNewToken:$updatedEndpointProfile")
    }

    private fun submitFirebaseTokenToPinpoint(token: String?) {
        // When pinpointManager is still null, the token is not registered anywhere until a later
        // initialize or triggerSubmit call.
        pinpointManager?.notificationClient
            ?.registerDeviceToken(token)

        val updatedEndpointProfile =
            pinpointManager?.targetingClient?.currentEndpoint()
        debugLog(TAG, "onNewToken:$updatedEndpointProfile")
    }
}
