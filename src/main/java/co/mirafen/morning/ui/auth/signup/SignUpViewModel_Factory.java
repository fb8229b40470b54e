/*
 * Builds SignUpViewModel instances for Dagger from a PreferenceStorage provider and an AmplifyAuth
 * provider. The constructor only keeps the providers. The get method resolves both at call time
 * and forwards them to newInstance, which calls the view model constructor.
 */
package co.mirafen.morning.ui.auth.signup;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public SignUpViewModel_Factory(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Preference storage comes first, then auth, matching the order of the SignUpViewModel
    // constructor.
    return newInstance(preferenceStorageProvider.get(), amplifyAuthProvider.get());
  }

  public static SignUpViewModel_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider) {
    return new SignUpViewModel_Factory(preferenceStorageProvider, amplifyAuthProvider);
  }

  /**
   * Skips the providers when both dependencies are already resolved.
   */
  public static SignUpViewModel newInstance(PreferenceStorage preferenceStorage,
      AmplifyAuth amplifyAuth) {
    return new SignUpViewModel(preferenceStorage, amplifyAuth);
  }
}
