/*
 * These are the row kinds, and each ordinal is the adapter's view type.
 */
package co.mirafen.morning.ui.home.recipe.adapter

enum class RecentRecipeItemType {
    RECIPE,
    TIME,
    LOADING,
    DRAG_AND_DROP_AREA,
    ALERT,
    NOTIFICATION,
    SPACE,
    STATISTICS,
}
