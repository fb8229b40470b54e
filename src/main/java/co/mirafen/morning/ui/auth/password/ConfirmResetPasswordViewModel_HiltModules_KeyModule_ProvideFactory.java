/*
 * Exposes ConfirmResetPasswordViewModel_HiltModules.KeyModule.provide as a Factory of String;
 * create always returns one shared instance, and both get and the static provide return the view
 * model's class-name key.
 */
package co.mirafen.morning.ui.auth.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing the
    // null on.
    return Preconditions.checkNotNullFromProvides(ConfirmResetPasswordViewModel_HiltModules.KeyModule.provide());
  }

  // Lazy holder: the shared factory is created once, on first use of create.
  private static final class InstanceHolder {
    private static final ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
