/*
 * Gives Dagger the PrepareMachineViewModel key string by calling KeyModule.provide, through a
 * single factory that is created lazily.
 */
package co.mirafen.morning.ui.coffeemachine.pairing.prepare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result from the @Provides method by throwing, so the
    // key set holds no null.
    return Preconditions.checkNotNullFromProvides(PrepareMachineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrepareMachineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
