package co.mirafen.morning.ui.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to px with the context's display metrics, e.g. 14 dp at density 3.0 is 42 px.
 */
@JvmName("convertDpToPxFloat")
fun Context.convertDpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/**
 * dp to whole px, truncated, for layout params.
 */
fun convertDpToPx(context: Context, dp: Float): Int = context.convertDpToPx(dp).toInt()

/**
 * dp to whole px with the system display metrics, for places without a Context.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * dp to px with the system display metrics, for view models that have no Context.
 */
fun getDp(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
