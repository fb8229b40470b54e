// Stand-in for the Lokalise Android SDK's LokaliseContextWrapper (com.lokalise.sdk), which no
// registry serves.
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/**
 * Wraps a context so that its resources are LokaliseResources.
 */
class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {

    private val lokaliseResources by lazy { LokaliseResources(baseContext) }

    override fun getResources(): Resources = lokaliseResources

    companion object {
        @JvmStatic
        fun wrap(context: Context): Context = LokaliseContextWrapper(context)
    }
}
