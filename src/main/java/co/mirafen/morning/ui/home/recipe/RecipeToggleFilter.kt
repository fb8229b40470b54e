/*
 * Defines three toggle filters for recipes: mine, machine, favourites.
 */
package co.mirafen.morning.ui.home.recipe

enum class RecipeToggleFilter { MINE, MACHINE, FAVOURITES }
