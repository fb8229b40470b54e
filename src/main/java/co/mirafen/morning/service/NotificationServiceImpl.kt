/*
 * Receives Firebase push messages and reads the title and body from the data payload. It announces
 * the arrival with an in-app broadcast, then posts a high-priority system notification that opens
 * the intent from getNotificationsIntent. A new token triggers PushRegistrationManager with the
 * UserRepository that Hilt injects.
 */
package co.mirafen.morning.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.mirafen.morning.R
import co.mirafen.morning.data.repository.UserRepository
import co.mirafen.morning.util.debugLog
import co.mirafen.morning.util.getNotificationsIntent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationServiceImpl : Hilt_NotificationServiceImpl(), NotificationService {
    companion object {
        private val TAG = NotificationServiceImpl::class.java.simpleName
        private const val ACTION_MESSAGE = "notification.MESSAGE_EVENT"
    }

    @Inject lateinit var userRepository: UserRepository

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        debugLog(TAG, "onNewToken:$token")
        // Only the context and repository are passed on; the new token itself is just logged.
        PushRegistrationManager.initialize(applicationContext, userRepository)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        debugLog(TAG, "displayNotification: ${message.data}")
        val title = message.data["pinpoint.notification.title"]
        val body = message.data["pinpoint.notification.body"]
        // A message lacking either key is dropped entirely, with no broadcast and no notification.
        if (title == null || body == null) return
        sendActionMessage()
        displayNotification(title, body)
    }

    private fun sendActionMessage() {
        val intent = Intent(ACTION_MESSAGE)
        sendBroadcast(intent)
    }

    fun displayNotification(title: String, body: String) {
        val resultIntent = getNotificationsIntent(this)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose intent is refreshed each time. FLAG_IMMUTABLE is required for PendingIntents on
        // recent Android versions.
        val resultPendingIntent = PendingIntent.getActivity(
            this,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo_white)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(resultPendingIntent)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The id is the current time in milliseconds truncated to Int; notify replaces an existing
        // notification only when the ids match.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }
}
