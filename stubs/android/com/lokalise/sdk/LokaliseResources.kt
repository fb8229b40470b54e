// Stand-in for the Lokalise Android SDK's LokaliseResources (com.lokalise.sdk), which no registry
// serves. It answers from the app's own string resources; there are no over-the-air updates.
package com.lokalise.sdk

import android.content.Context
import android.content.res.Resources

/**
 * The context's resources, plus lookups of strings by their resource key.
 */
@Suppress("DEPRECATION")
class LokaliseResources(context: Context) :
    Resources(context.assets, context.resources.displayMetrics, context.resources.configuration) {

    private val packageName = context.packageName

    /**
     * The string whose resource name is key, or null when the app has no such string.
     */
    fun getString(key: String): String? {
        val id = getIdentifier(key, "string", packageName)
        return if (id == 0) null else getString(id)
    }
}
