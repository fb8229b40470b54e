/*
 * Dagger factory for RoasterResource: get pulls a Retrofit from the injected provider and hands it
 * to NetworkModule.INSTANCE.provideRoasterResource, returning the checked, non-null result.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.RoasterResource;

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
public final class NetworkModule_ProvideRoasterResourceFactory implements Factory<RoasterResource> {
  // Queried once per get, so the Retrofit used can differ between calls if the provider allows it.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRoasterResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoasterResource get() {
    // Each request runs the module method again; no result is stored here.
    return provideRoasterResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRoasterResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRoasterResourceFactory(retrofitProvider);
  }

  public static RoasterResource provideRoasterResource(Retrofit retrofit) {
    // Usable without a provider; a null from the module raises an exception.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRoasterResource(retrofit));
  }
}
