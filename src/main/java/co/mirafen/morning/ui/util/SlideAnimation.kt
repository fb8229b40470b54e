/*
 * Direction and type that together describe one slide of a view.
 */
package co.mirafen.morning.ui.util

/**
 * Edge of the window a view slides towards (HIDE) or in from (SHOW) in [slideAnimation].
 */
enum class SlideDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}

/**
 * Whether [slideAnimation] slides a view out of sight or into sight.
 */
enum class SlideType {
    SHOW,
    HIDE
}
