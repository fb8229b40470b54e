/*
 * A single callback through which any recipe event reaches its handler.
 */
package co.mirafen.morning.ui.home.recipe

interface RecipeEventListener {
    fun handleRecipeEvent(event: RecipeEvent)
}
