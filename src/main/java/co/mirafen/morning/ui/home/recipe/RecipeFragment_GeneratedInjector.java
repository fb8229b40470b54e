/*
 * Declares one method that injects dependencies into a given RecipeFragment.
 */
package co.mirafen.morning.ui.home.recipe;

public interface RecipeFragment_GeneratedInjector {
  void injectRecipeFragment(RecipeFragment recipeFragment);
}
