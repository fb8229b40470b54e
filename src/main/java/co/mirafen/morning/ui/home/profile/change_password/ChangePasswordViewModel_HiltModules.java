/*
 * Registers ChangePasswordViewModel with Dagger. BindsModule puts it into the ViewModel map, keyed
 * by its fully qualified class name, and KeyModule adds the identical name to a set of string
 * keys. If one string changes without the other, the key no longer matches its map entry.
 */
package co.mirafen.morning.ui.home.profile.change_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// Modules that Dagger uses to bind the ViewModel.
public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel")
    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Returns a unique string key for the ViewModel.
    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on binds above, character for character.
      return "co.mirafen.morning.ui.home.profile.change_password.ChangePasswordViewModel";
    }
  }
}
