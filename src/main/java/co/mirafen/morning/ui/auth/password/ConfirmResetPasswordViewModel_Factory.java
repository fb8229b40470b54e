/*
 * Builds ConfirmResetPasswordViewModel instances from an AmplifyAuth provider. get resolves the
 * provider and passes the result to the static newInstance, which calls the constructor; create
 * wraps a provider in a new factory.
 */
package co.mirafen.morning.ui.auth.password;

import co.mirafen.morning.data.AmplifyAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmResetPasswordViewModel_Factory implements Factory<ConfirmResetPasswordViewModel> {
  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public ConfirmResetPasswordViewModel_Factory(Provider<AmplifyAuth> amplifyAuthProvider) {
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public ConfirmResetPasswordViewModel get() {
    // The provider is consulted on each call and a new view model is returned every time.
    return newInstance(amplifyAuthProvider.get());
  }

  public static ConfirmResetPasswordViewModel_Factory create(
      Provider<AmplifyAuth> amplifyAuthProvider) {
    return new ConfirmResetPasswordViewModel_Factory(amplifyAuthProvider);
  }

  public static ConfirmResetPasswordViewModel newInstance(AmplifyAuth amplifyAuth) {
    return new ConfirmResetPasswordViewModel(amplifyAuth);
  }
}
