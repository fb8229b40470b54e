package co.mirafen.morning.ui.util

/**
 * A class that represents the padding or margin of a [View].
 */
data class ViewDimensions(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)
