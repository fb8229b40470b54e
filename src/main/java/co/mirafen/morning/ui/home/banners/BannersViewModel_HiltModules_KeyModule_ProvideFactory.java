/*
 * Wraps KeyModule.provide as a Dagger Factory of String. create always returns one shared instance
 * kept in InstanceHolder. get and the static provide both return the key string after
 * Preconditions.checkNotNullFromProvides checks that it is not null.
 */
package co.mirafen.morning.ui.home.banners;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BannersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BannersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised when it is first accessed, and only create accesses it, so the
   * single instance is built on the first create call.
   */
  private static final class InstanceHolder {
    private static final BannersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BannersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
