/*
 * Registers BrowserViewModel with Hilt's ViewModel lookup. BindsModule places the instance into a
 * map keyed by the class's full name, and KeyModule adds that name to the key set.
 */
package co.mirafen.morning.ui.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BrowserViewModel_HiltModules {
  private BrowserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.cart.BrowserViewModel")
    public abstract ViewModel binds(BrowserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.cart.BrowserViewModel";
    }
  }
}
