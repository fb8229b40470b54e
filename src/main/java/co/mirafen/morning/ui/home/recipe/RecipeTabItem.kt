/*
 * Lists the recipe screen's tab kinds in declaration order.
 */
package co.mirafen.morning.ui.home.recipe

enum class RecipeTabItem {
    BANNERS,
    EXPLORE,
    MY_RECIPES,
    RECENT,
}
