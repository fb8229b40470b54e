/*
 * Exposes KeyModule's class-name string as a Factory; get() and provide() both call
 * KeyModule.provide() and pass the result through a non-null check, which throws if it is null.
 */
package co.mirafen.morning.ui.home.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class creates on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RoasterDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoasterDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
