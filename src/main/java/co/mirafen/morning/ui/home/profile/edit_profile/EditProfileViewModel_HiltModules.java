/*
 * Registers EditProfileViewModel with Dagger. BindsModule adds it to the ViewModel map, keyed by
 * its fully qualified class name, and KeyModule contributes that same name to a set of string
 * keys. A key in the set finds its binding only if both strings are identical.
 */
package co.mirafen.morning.ui.home.profile.edit_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// Modules that Dagger uses to bind the ViewModel.
public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Returns a unique string key for the ViewModel.
    @Provides
    @IntoSet
    public static String provide() {
      // Keep this identical to the StringKey on binds above.
      return "co.mirafen.morning.ui.home.profile.edit_profile.EditProfileViewModel";
    }
  }
}
