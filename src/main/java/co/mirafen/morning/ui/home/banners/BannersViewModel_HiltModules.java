/*
 * Registers BannersViewModel with Dagger through two modules. KeyModule adds the view model's
 * fully qualified class name to a set of strings. BindsModule puts the view model into a map of
 * ViewModel under that same string key.
 */
package co.mirafen.morning.ui.home.banners;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BannersViewModel_HiltModules {
  private BannersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.home.banners.BannersViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.banners.BannersViewModel")
    public abstract ViewModel binds(BannersViewModel vm);
  }
}
