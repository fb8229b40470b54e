/*
 * Hands out one shared, stateless factory for the AmplifyHubViewModel key string. Both get and
 * provide return the KeyModule string after a null check that throws rather than passing null on.
 */
package co.mirafen.morning.ui.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AmplifyHubViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AmplifyHubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
