/*
 * Builds a LayoutInflater from the parent's context, so item views inherit its theme.
 */
package co.mirafen.morning.ui.home.brew.espresso

import android.view.LayoutInflater
import android.view.ViewGroup

internal object CoffeeFlowInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
