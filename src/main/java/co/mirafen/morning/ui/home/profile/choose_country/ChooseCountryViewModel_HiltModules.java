/*
 * Registers ChooseCountryViewModel with Dagger. BindsModule binds it into the ViewModel map under
 * its fully qualified class name, and KeyModule adds the same name to a set of string keys. Both
 * strings must match exactly for the key to find its binding.
 */
package co.mirafen.morning.ui.home.profile.choose_country;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// Modules that Dagger uses to bind the ViewModel.
public final class ChooseCountryViewModel_HiltModules {
  /**
   * The private constructor stops anyone from instantiating this holder of the two modules.
   */
  private ChooseCountryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel")
    public abstract ViewModel binds(ChooseCountryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Returns a unique string key for the ViewModel.
    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.home.profile.choose_country.ChooseCountryViewModel";
    }
  }
}
