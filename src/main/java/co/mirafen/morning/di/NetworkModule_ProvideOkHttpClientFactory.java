/*
 * Dagger factory for OkHttpClient: get obtains an AuthenticationInterceptor from its provider and
 * passes it to NetworkModule.INSTANCE.provideOkHttpClient. Unlike the Retrofit-based factories,
 * this one depends on the interceptor rather than on Retrofit. The returned client is checked for
 * null before it reaches the caller.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.interceptor.AuthenticationInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  // Asked for an interceptor on every get, so the interceptor's lifetime is set by this provider.
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the module for a client again; this class holds no client of its own.
    return provideOkHttpClient(authenticationInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authenticationInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthenticationInterceptor authenticationInterceptor) {
    // checkNotNullFromProvides makes a null client from the module fail here with an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authenticationInterceptor));
  }
}
