/*
 * Builds a recipe subtitle from the cup size name, then, after a pipe, either a blue sync notice
 * or the roaster or user name.
 */
package co.mirafen.morning.ui.util

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import co.mirafen.morning.R
import co.mirafen.morning.model.Recipe
import co.mirafen.morning.model.cupSize

fun buildDescription(resources: Resources, recipe: Recipe): SpannableStringBuilder {
    val descString = StringBuilder()
        .append(
            resources.getString(
                recipe.cupSize.nameResId
            )
        )
    val roasterColoredPartStartIndex: Int
    val roasterColoredPartEndIndex: Int
    // Only an explicit false takes this branch; null goes to the name branch. After "Small"
    // (length 5) the span starts at 7, the space after the pipe, so the pipe stays uncolored.
    if (recipe.syncedToMachine == false) {
        roasterColoredPartStartIndex = descString.length + 2
        descString.append(" | ").append(
            resources.getString(
                R.string.sync_updates
            )
        )
        roasterColoredPartEndIndex = descString.length
    } else {
        // These only keep both vals assigned; no span is set on this path.
        roasterColoredPartStartIndex = 0
        roasterColoredPartEndIndex = 0
        // The roaster name takes precedence over the user name; with neither, only the cup size
        // remains.
        when {
            recipe.roaster?.name != null -> descString.append(" | ").append(
                recipe.roaster?.name
            )
            recipe.user?.name != null -> descString.append(" | ").append(
                recipe.user?.name
            )
        }
    }
    return SpannableStringBuilder(descString).apply {
        if (recipe.syncedToMachine == false) {
            // Paint the sync text blue
            setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        R.color.light_blue_600
                    )
                ),
                roasterColoredPartStartIndex,
                roasterColoredPartEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
}
