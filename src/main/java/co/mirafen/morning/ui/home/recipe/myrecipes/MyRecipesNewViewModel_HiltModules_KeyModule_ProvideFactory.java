/*
 * Supplies the view model's class-name key to Dagger by delegating to KeyModule.provide and
 * turning a null result into an exception through checkNotNullFromProvides.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyRecipesNewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM builds INSTANCE the first time create touches this class, so every
   * caller shares one factory.
   */
  private static final class InstanceHolder {
    private static final MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyRecipesNewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
