/*
 * Registers BottomMenuViewModel with Hilt's ViewModel lookup. BindsModule binds the instance into
 * a map under the class's full name, and KeyModule contributes that same name to the set of known
 * keys.
 */
package co.mirafen.morning.ui.bottom_menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BottomMenuViewModel_HiltModules {
  private BottomMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel")
    public abstract ViewModel binds(BottomMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.bottom_menu.BottomMenuViewModel";
    }
  }
}
