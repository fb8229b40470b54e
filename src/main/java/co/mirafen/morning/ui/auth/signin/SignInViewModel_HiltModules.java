/*
 * Registers SignInViewModel with Dagger multibindings in two parts. BindsModule adds the view
 * model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule adds
 * that same name to a set of strings, so the map key and the set entry are identical.
 */
package co.mirafen.morning.ui.auth.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.auth.signin.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.auth.signin.SignInViewModel";
    }
  }
}
