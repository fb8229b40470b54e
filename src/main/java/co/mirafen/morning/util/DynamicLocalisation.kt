/*
 * Looks up a string by key through Lokalise resources and returns the given fallback message when
 * the key is null or the lookup yields null or empty text.
 */
package co.mirafen.morning.util

import android.content.Context

import com.lokalise.sdk.LokaliseResources

fun localise(context: Context, localisedStringKey: String? = null, nonLocalizedMessage: String): String {
    val lokaliseResources = LokaliseResources(context)
    val localisedString = localisedStringKey?.let { lokaliseResources.getString(it) }
    return if (localisedString.isNullOrEmpty() || localisedStringKey == null) {
        nonLocalizedMessage
    } else {
        localisedString
    }
}
