/*
 * A carousel item transformer that scales, fades and lifts each card according to its distance
 * from the centre slot.
 */
package co.mirafen.morning.ui.widget

import android.content.Context
import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs
import kotlin.math.min

/**
 * Pressure profile carousel look: the centred card is full size, opaque and raised; a card one
 * place away is shrunk, faded and flat.
 */
class CoffeeFlowItemTransformer(context: Context) : DiscreteScrollItemTransformer {

    /**
     * 4 dp converted once; at density 3 that is 12 px.
     */
    private val maxElevation = MAX_ELEVATION_DP * context.resources.displayMetrics.density

    override fun transformItem(item: View, position: Float) {
        // position is 0 for the centred card and ±1 for its neighbours.
        val closeness = 1f - min(abs(position), 1f)
        // At position 0.5 the closeness is 0.5, giving scale 0.925, alpha 0.75 and half the
        // maximum elevation.
        val scale = MIN_SCALE + (1f - MIN_SCALE) * closeness
        // The pivot is at the centre, so a card shrinks in place rather than towards its corner.
        item.pivotX = item.width / 2f
        item.pivotY = item.height / 2f
        item.scaleX = scale
        item.scaleY = scale
        item.alpha = MIN_ALPHA + (1f - MIN_ALPHA) * closeness
        item.elevation = maxElevation * closeness
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
        const val MAX_ELEVATION_DP = 4f
    }
}
