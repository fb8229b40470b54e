// Stand-in for the Lokalise Android SDK's LokaliseResources (com.lokalise.sdk), which no registry
// serves. It answers from the app's own string resources; there are no over-the-air updates.
package com.lokalise.sdk

import android.content.Context
import android.content.res.Resources
import android.content.res.ResourcesImpl
import android.view.DisplayAdjustments

/**
 * The context's resources, plus lookups of strings by their resource key.
 */
class LokaliseResources(context: Context) : Resources(context.classLoader) {

    init {
        // What Resources(assets, metrics, config) builds, but with the app's class loader rather than the
        // system one: drawables named by class in XML (a ProgressBar's) are loaded through it.
        setImpl(ResourcesImpl(context.assets, context.resources.displayMetrics, context.resources.configuration, DisplayAdjustments()))
    }

    private val packageName = context.packageName

    /**
     * The string whose resource name is key, or null when the app has no such string.
     */
    fun getString(key: String): String? {
        val id = getIdentifier(key, "string", packageName)
        return if (id == 0) null else getString(id)
    }
}
