/*
 * Builds ResetPasswordViewModel instances from an AmplifyAuth provider. get resolves the provider
 * and passes the result to the static newInstance, which calls the constructor; create wraps a
 * provider in a new factory.
 */
package co.mirafen.morning.ui.auth.password;

import co.mirafen.morning.data.AmplifyAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public ResetPasswordViewModel_Factory(Provider<AmplifyAuth> amplifyAuthProvider) {
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The provider is consulted on each call, and every call returns a new view model.
    return newInstance(amplifyAuthProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(Provider<AmplifyAuth> amplifyAuthProvider) {
    return new ResetPasswordViewModel_Factory(amplifyAuthProvider);
  }

  public static ResetPasswordViewModel newInstance(AmplifyAuth amplifyAuth) {
    return new ResetPasswordViewModel(amplifyAuth);
  }
}
