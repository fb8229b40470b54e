/*
 * Dagger factory for CapsuleResource that fetches a Retrofit from its provider on each get and
 * passes it to NetworkModule.INSTANCE.provideCapsuleResource, rejecting a null result.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.CapsuleResource;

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
public final class NetworkModule_ProvideCapsuleResourceFactory implements Factory<CapsuleResource> {
  // The factory only holds this provider; each Retrofit it returns is used for one call and not
  // stored.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCapsuleResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CapsuleResource get() {
    // Every get builds through the module again, so any reuse of the result depends on how this
    // factory is wrapped.
    return provideCapsuleResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCapsuleResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCapsuleResourceFactory(retrofitProvider);
  }

  public static CapsuleResource provideCapsuleResource(Retrofit retrofit) {
    // Throws from checkNotNullFromProvides if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCapsuleResource(retrofit));
  }
}
