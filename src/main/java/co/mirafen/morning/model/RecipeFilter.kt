/*
 * Enumerates four recipe filter choices, with no fields or behavior.
 */
package co.mirafen.morning.model

enum class RecipeFilter {
    FAVORITE, COFFEE, DRIPBAG, TEA
}
