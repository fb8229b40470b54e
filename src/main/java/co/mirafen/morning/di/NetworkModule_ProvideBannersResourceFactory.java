/*
 * Dagger factory for BannersResource: get takes a Retrofit from the injected provider and hands it
 * to NetworkModule.INSTANCE.provideBannersResource. The module's result is checked for null before
 * it is returned.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.BannersResource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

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
public final class NetworkModule_ProvideBannersResourceFactory implements Factory<BannersResource> {
  // Queried on every get, so whether the same Retrofit is reused depends on the provider passed to
  // create.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBannersResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BannersResource get() {
    return provideBannersResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBannersResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBannersResourceFactory(retrofitProvider);
  }

  // Static entry usable without a provider; it throws instead of returning null if the module
  // yields null.
  public static BannersResource provideBannersResource(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBannersResource(retrofit));
  }
}
