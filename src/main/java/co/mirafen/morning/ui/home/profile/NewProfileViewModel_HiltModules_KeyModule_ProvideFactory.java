/*
 * Supplies the NewProfileViewModel key string as a Dagger Factory. provide calls KeyModule.provide
 * and passes the result through checkNotNullFromProvides, which rejects a null. create always
 * returns one shared instance.
 */
package co.mirafen.morning.ui.home.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built only when this nested class is first used, and class initialisation runs
   * once.
   */
  private static final class InstanceHolder {
    private static final NewProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
