/*
 * Exposes the key string from BottomFilterViewModel_HiltModules.KeyModule as a Dagger Factory.
 * Both get and provide call KeyModule.provide and fail on a null result. The create method returns
 * one shared instance, built when InstanceHolder is first loaded.
 */
package co.mirafen.morning.ui.bottom_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomFilterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
