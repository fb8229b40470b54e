/*
 * Channel id for posted notifications and the data keys that hold the title and body.
 */
package co.mirafen.morning.service

const val channelId = "fcm_default_channel"
const val TITLE_KEY = "pinpoint.notification.title"
const val BODY_KEY = "pinpoint.notification.body"
