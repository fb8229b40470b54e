/*
 * Dagger factory for FilterResource that obtains a Retrofit from the injected provider and passes
 * it to NetworkModule.INSTANCE.provideFilterResource, then checks the result for null.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.FilterResource;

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
public final class NetworkModule_ProvideFilterResourceFactory implements Factory<FilterResource> {
  // Resolved lazily on each get rather than once at construction.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFilterResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterResource get() {
    // No caching happens here; each call reaches the module with whatever Retrofit the provider
    // returns.
    return provideFilterResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFilterResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFilterResourceFactory(retrofitProvider);
  }

  public static FilterResource provideFilterResource(Retrofit retrofit) {
    // Can be called directly with a Retrofit; it throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFilterResource(retrofit));
  }
}
