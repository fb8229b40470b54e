/*
 * Creates ChangePasswordViewModel instances from a provider of AmplifyAuth. get asks the provider
 * for a value on each call and passes it to newInstance, which runs the constructor. create wraps
 * a given provider in a new factory.
 */
package co.mirafen.morning.ui.home.profile.change_password;

import co.mirafen.morning.data.AmplifyAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public ChangePasswordViewModel_Factory(Provider<AmplifyAuth> amplifyAuthProvider) {
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The provider is asked again on every call, so whether AmplifyAuth is shared depends on how
    // that provider is bound.
    return newInstance(amplifyAuthProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AmplifyAuth> amplifyAuthProvider) {
    return new ChangePasswordViewModel_Factory(amplifyAuthProvider);
  }

  public static ChangePasswordViewModel newInstance(AmplifyAuth amplifyAuth) {
    return new ChangePasswordViewModel(amplifyAuth);
  }
}
