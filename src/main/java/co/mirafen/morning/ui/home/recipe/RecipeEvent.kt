/*
 * Defines the single recipe event, which carries the navigation arguments for the my-recipes
 * screen.
 */
package co.mirafen.morning.ui.home.recipe

import co.mirafen.morning.ui.home.recipe.myrecipes.MyRecipesNewFragmentArgs

sealed class RecipeEvent {
    data class GoToMyRecipesEvent(val args: MyRecipesNewFragmentArgs) : RecipeEvent()
}
