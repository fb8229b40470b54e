/*
 * Provides the MachineSettingsViewModel key string to Dagger by delegating to KeyModule.provide,
 * through one lazily created shared factory.
 */
package co.mirafen.morning.ui.coffeemachine.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method yields null, so the returned key
    // is never null.
    return Preconditions.checkNotNullFromProvides(MachineSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MachineSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
