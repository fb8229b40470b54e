/*
 * Assembles AuthenticationInterceptor objects from two injected providers, one for
 * PreferenceStorage and one for AmplifyAuth. Each get() asks both providers again, so the
 * interceptor receives whatever they yield at that moment. create() builds a new factory per call,
 * and newInstance() lets callers pass both dependencies directly.
 */
package co.mirafen.morning.data.network.interceptor;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationInterceptor_Factory implements Factory<AuthenticationInterceptor> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AmplifyAuth> amplifyAuthProvider;

  public AuthenticationInterceptor_Factory(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.amplifyAuthProvider = amplifyAuthProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // The storage provider is read before the auth provider, and the arguments follow the
    // constructor's order: storage first, then auth.
    return newInstance(preferenceStorageProvider.get(), amplifyAuthProvider.get());
  }

  public static AuthenticationInterceptor_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider) {
    return new AuthenticationInterceptor_Factory(preferenceStorageProvider, amplifyAuthProvider);
  }

  public static AuthenticationInterceptor newInstance(PreferenceStorage preferenceStorage,
      AmplifyAuth amplifyAuth) {
    return new AuthenticationInterceptor(preferenceStorage, amplifyAuth);
  }
}
