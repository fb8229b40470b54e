/*
 * Text that can be built without a Context and resolved later in a view.
 */
package co.mirafen.morning.ui.util

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Text that is either a plain string or a string resource whose format arguments are again
 * TextComb values, so view models can build text without a Context and views resolve it.
 */
sealed class TextComb : Parcelable {

    @Parcelize
    data class Str(val value: String) : TextComb()

    @Parcelize
    data class ResId(
        @StringRes val resId: Int,
        val args: List<TextComb> = emptyList()
    ) : TextComb()

    fun buildCharSequence(context: Context): CharSequence = when (this) {
        is Str -> value
        is ResId -> if (args.isEmpty()) {
            context.getString(resId)
        } else {
            // Arguments are resolved to strings first, recursively, so the resource's placeholders
            // must take strings. For example, "%1$s cups" with Str("3") gives "3 cups".
            context.getString(resId, *args.map { it.buildCharSequence(context).toString() }.toTypedArray())
        }
    }
}
