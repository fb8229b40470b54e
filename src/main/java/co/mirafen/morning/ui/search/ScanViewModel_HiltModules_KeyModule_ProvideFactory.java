/*
 * Supplies Dagger with the String from ScanViewModel_HiltModules.KeyModule.provide(). Both get()
 * and the static provide() call that module method afresh each time and pass the result through a
 * null check. create() hands out one shared factory object.
 */
package co.mirafen.morning.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so create() always returns the one instance built lazily by InstanceHolder.
 */
public final class ScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Nothing is cached, so each call runs the module method again.
   */
  @Override
  public String get() {
    return provide();
  }

  public static ScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, because @Provides results may not be null.
    return Preconditions.checkNotNullFromProvides(ScanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
