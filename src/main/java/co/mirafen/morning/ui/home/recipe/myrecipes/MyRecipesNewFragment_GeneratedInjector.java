/*
 * Declares the hook through which Dagger injects dependencies into MyRecipesNewFragment.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes;

public interface MyRecipesNewFragment_GeneratedInjector {
  void injectMyRecipesNewFragment(MyRecipesNewFragment myRecipesNewFragment);
}
