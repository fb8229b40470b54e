/*
 * Supplies the RecipeViewModel key string as a Dagger Factory. provide delegates to
 * KeyModule.provide and rejects a null result. create returns one shared instance.
 */
package co.mirafen.morning.ui.home.recipe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecipeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecipeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecipeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This nested class creates the shared instance on first use, because class initialisation runs
   * once.
   */
  private static final class InstanceHolder {
    private static final RecipeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecipeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
