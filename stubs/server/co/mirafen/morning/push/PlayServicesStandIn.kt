// Stand-in for Google Play services (package com.google.android.gms), the push host of firebase-messaging:
// it hands out the app's registration token and delivers push messages. Robolectric has no such app, so
// this one runs inside the test's Android (it is not in the shared standin package):
// - install() puts a package com.google.android.gms in Robolectric's package manager, holding the
//   c2dm SEND permission, at a version below 12000000: for such a version the library asks for a
//   token with a broadcast (action com.google.iid.TOKEN_REQUEST, extras "kid" and "google.messenger")
//   and waits for the answer on that Messenger: an intent of action com.google.android.c2dm.intent.REGISTRATION
//   whose registration_id is "<kid>:<token>". The receiver below answers so, with a new token each time.
// - The library hands the app's messaging service a new token (and push messages) by binding it, as
//   Android binds a service of the app itself: install() makes the bind reach the service of the
//   manifest's com.google.firebase.MESSAGING_EVENT filter.
// - deliver() hands a push message to the library as Play services' broadcast does (what the library's
//   FirebaseInstanceIdReceiver passes on), so it reaches the app's service as a RemoteMessage.
// - install() also drops the library's (static) connection to an earlier test's service, as a new process has none.
// - renew() drops the app's token, after which the library gets a new one and hands it to the app's service.
package co.mirafen.morning.push

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Message
import android.os.Messenger
import android.app.Service
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object PlayServicesStandIn {
    private const val PACKAGE = "com.google.android.gms"
    private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

    /** The tokens handed out, oldest first. */
    val tokens = mutableListOf<String>()

    /** The app (one per test) it is installed for. */
    private var installedFor: Application? = null

    fun install(app: Application) {
        if (installedFor === app) return
        installedFor = app
        // A new process of the app: the library's connection to the messaging service of an earlier one is gone.
        FcmBroadcastProcessor.reset()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            @Suppress("DEPRECATION")
            versionCode = 11_900_000
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = register(intent)
        }, IntentFilter("com.google.iid.TOKEN_REQUEST"), Context.RECEIVER_EXPORTED)

        val bind = Intent(MESSAGING_EVENT).setPackage(app.packageName)
        val info = app.packageManager.resolveService(bind, 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(info.packageName, info.name), service.onBind(bind))
    }

    /** Answers a token request on the Messenger it names: a new token, or for a "delete" request, the token unregistered. */
    private fun register(request: Intent) {
        val kid = request.getStringExtra("kid")
        val answer = Intent("com.google.android.c2dm.intent.REGISTRATION")
        if (request.getStringExtra("delete") == "1") {
            answer.putExtra("unregistered", kid + ":" + request.getStringExtra("appid"))
        } else {
            val token = "fcm-" + UUID.randomUUID()
            tokens += token
            answer.putExtra("registration_id", "$kid:$token")
        }
        @Suppress("DEPRECATION")
        request.getParcelableExtra<Messenger>("google.messenger")!!.send(Message.obtain().apply { obj = answer })
    }

    /**
     * Renews the app's token, as when Play services has dropped it: the library deletes its token and,
     * as its sync does for an app without one, asks for a new one, which it hands to the app's service.
     */
    fun renew() {
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { FirebaseMessaging.getInstance().token }
    }

    /** Delivers a push message with [data] to the app, as Play services does. */
    fun deliver(app: Application, data: Map<String, String>) {
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("google.message_id", "0:" + UUID.randomUUID())
            .putExtra("from", app.getString(app.resources.getIdentifier("gcm_defaultSenderId", "string", app.packageName)))
        data.forEach { (key, value) -> message.putExtra(key, value) }
        FcmBroadcastProcessor(app).process(message)
    }
}
