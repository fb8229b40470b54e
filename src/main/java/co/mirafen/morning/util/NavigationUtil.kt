/*
 * Holds the extra keys and values that tell LauncherActivity where to route, and builds the intent
 * that sends it to notifications.
 */
package co.mirafen.morning.util

import android.content.Context
import android.content.Intent

import co.mirafen.morning.ui.LauncherActivity

const val NOTIFICATIONS_KEY = "NOTIFICATIONS"
const val NAVIGATION_KEY = "NAVIGATION"
const val NAVIGATION_EXCEPTION_KEY = "NAVIGATION_EXCEPTION"
const val BREW_KEY = "BREW"
const val EMPTY_KEY = "EMPTY"

fun getNotificationsIntent(context: Context) = Intent(context, LauncherActivity::class.java).apply {
    // Clearing the task makes the launcher the only activity, replacing any existing back stack.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    putExtra(NAVIGATION_KEY, NOTIFICATIONS_KEY)
}
