/*
 * Registers ExploreViewModel with Dagger multibindings: KeyModule adds its fully qualified class
 * name to a string set, and BindsModule maps that same string to the view model.
 */
package co.mirafen.morning.ui.home.explore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExploreViewModel_HiltModules {
  private ExploreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.home.explore.ExploreViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string that KeyModule provides, or the set and the map
     * entries will not match.
     */
    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.explore.ExploreViewModel")
    public abstract ViewModel binds(ExploreViewModel vm);
  }
}
