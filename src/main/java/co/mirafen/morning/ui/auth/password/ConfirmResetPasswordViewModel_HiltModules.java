/*
 * Registers ConfirmResetPasswordViewModel in two parts: BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package co.mirafen.morning.ui.auth.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmResetPasswordViewModel_HiltModules {
  private ConfirmResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Key string must equal the one KeyModule.provide returns, so both literals change together.
     */
    @Binds
    @IntoMap
    @StringKey("co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel")
    public abstract ViewModel binds(ConfirmResetPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds exactly one string to the set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "co.mirafen.morning.ui.auth.password.ConfirmResetPasswordViewModel";
    }
  }
}
