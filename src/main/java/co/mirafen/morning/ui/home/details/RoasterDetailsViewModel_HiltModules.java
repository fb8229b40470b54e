/*
 * Registers RoasterDetailsViewModel with Dagger multibindings: KeyModule adds its fully qualified
 * class name to a set of strings, and BindsModule puts the view model into a ViewModel map under
 * that same string.
 */
package co.mirafen.morning.ui.home.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RoasterDetailsViewModel_HiltModules {
  private RoasterDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.home.details.RoasterDetailsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string that KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.details.RoasterDetailsViewModel")
    public abstract ViewModel binds(RoasterDetailsViewModel vm);
  }
}
