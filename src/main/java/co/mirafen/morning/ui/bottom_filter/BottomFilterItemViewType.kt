/*
 * Row kinds of the bottom filter list, whose ordinals serve as view types.
 */
package co.mirafen.morning.ui.bottom_filter

enum class BottomFilterItemViewType {
    FILTER, HEADER, BUTTON
}
