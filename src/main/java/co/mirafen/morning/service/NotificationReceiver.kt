/*
 * Listens for the in-app broadcast that NotificationServiceImpl sends when a push message carries
 * both title and body, and passes it to a single listener, always as true. The
 * isRegisteredReceiver flag makes repeated register or unregister calls no-ops. The same context
 * should be passed to both calls.
 */
package co.mirafen.morning.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class NotificationReceiver : BroadcastReceiver() {
    companion object {
        private const val ACTION_MESSAGE = "notification.MESSAGE_EVENT"
    }

    private var notificationReceiveListener: OnNotificationReceiveListener? = null
    private var isRegisteredReceiver = false
    private val filter = IntentFilter()

    init {
        filter.addAction(ACTION_MESSAGE)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or null action returns before any listener call.
        when (intent?.action ?: return) {
            ACTION_MESSAGE -> {
                notificationReceiveListener?.onNotificationReceive(true)
            }
        }
    }

    fun registerReceiver(context: Context, listener: OnNotificationReceiveListener) {
        if (isRegisteredReceiver) return
        // The listener is stored before registering, so a broadcast that arrives at once finds it
        // set.
        notificationReceiveListener = listener
        context.registerReceiver(this, filter)
        isRegisteredReceiver = true
    }

    fun unregisterReceiver(context: Context) {
        if (!isRegisteredReceiver) return
        notificationReceiveListener = null
        context.unregisterReceiver(this)
        isRegisteredReceiver = false
    }

    fun interface OnNotificationReceiveListener {
        fun onNotificationReceive(state: Boolean)
    }
}
