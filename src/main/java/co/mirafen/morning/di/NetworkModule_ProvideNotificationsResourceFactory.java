/*
 * Dagger factory for NotificationsResource that pulls a Retrofit from the provider it was built
 * with and passes it to NetworkModule.INSTANCE.provideNotificationsResource, returning the result
 * only if it is non-null.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.NotificationsResource;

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
public final class NetworkModule_ProvideNotificationsResourceFactory implements Factory<NotificationsResource> {
  // The only state here; the Retrofit itself is fetched on demand during get.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNotificationsResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsResource get() {
    // Each get produces a fresh module call; any sharing of instances comes from the provider or a
    // wrapper.
    return provideNotificationsResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNotificationsResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNotificationsResourceFactory(retrofitProvider);
  }

  public static NotificationsResource provideNotificationsResource(Retrofit retrofit) {
    // Direct static path with an explicit Retrofit; it throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNotificationsResource(retrofit));
  }
}
