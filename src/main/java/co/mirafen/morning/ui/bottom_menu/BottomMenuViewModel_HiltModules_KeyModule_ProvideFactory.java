/*
 * Exposes the BottomMenuViewModel key string as a Dagger Factory. It calls KeyModule.provide() and
 * fails on a null result. Since the factory has no state, a single instance is created lazily
 * through the holder class.
 */
package co.mirafen.morning.ui.bottom_menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomMenuViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
