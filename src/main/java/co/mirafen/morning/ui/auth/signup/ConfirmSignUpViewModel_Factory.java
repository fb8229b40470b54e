/*
 * Builds ConfirmSignUpViewModel instances for Dagger from a single AmplifyAuth provider. The get
 * method asks the provider for an instance at call time and passes it to newInstance, which only
 * calls the view model constructor.
 */
package co.mirafen.morning.ui.auth.signup;

import co.mirafen.morning.data.AmplifyAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmSignUpViewModel_Factory implements Factory<ConfirmSignUpViewModel> {
  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public ConfirmSignUpViewModel_Factory(Provider<AmplifyAuth> amplifyAuthProvider) {
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public ConfirmSignUpViewModel get() {
    return newInstance(amplifyAuthProvider.get());
  }

  public static ConfirmSignUpViewModel_Factory create(Provider<AmplifyAuth> amplifyAuthProvider) {
    return new ConfirmSignUpViewModel_Factory(amplifyAuthProvider);
  }

  /**
   * Usable directly when an AmplifyAuth instance is already at hand.
   */
  public static ConfirmSignUpViewModel newInstance(AmplifyAuth amplifyAuth) {
    return new ConfirmSignUpViewModel(amplifyAuth);
  }
}
