/*
 * Supplies the ChooseCountryViewModel key string as a Dagger Factory. provide calls
 * KeyModule.provide and throws through checkNotNullFromProvides if the result is null. create
 * hands back one shared instance each time.
 */
package co.mirafen.morning.ui.home.profile.choose_country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseCountryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The singleton is created only when create first touches this class, since class initialisation
   * runs once.
   */
  private static final class InstanceHolder {
    private static final ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseCountryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
