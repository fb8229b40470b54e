/*
 * Feeds RecentViewModel's key string from KeyModule.provide to Dagger through a stateless factory.
 * create returns one shared instance, which InstanceHolder builds on first access. get and provide
 * both delegate to KeyModule, and the Preconditions check throws if it returns null.
 */
package co.mirafen.morning.ui.home.recipe.recent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
