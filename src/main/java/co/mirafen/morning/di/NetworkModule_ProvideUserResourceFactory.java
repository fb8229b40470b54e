/*
 * Dagger factory for UserResource that takes a Retrofit from its provider on each get and passes
 * it to NetworkModule.INSTANCE.provideUserResource, refusing a null result.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.UserResource;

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
public final class NetworkModule_ProvideUserResourceFactory implements Factory<UserResource> {
  // The factory's only field; it is read on every get.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserResource get() {
    // No caching happens in this class; every call reaches the module.
    return provideUserResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserResourceFactory(retrofitProvider);
  }

  public static UserResource provideUserResource(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so a non-null UserResource is
    // guaranteed.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserResource(retrofit));
  }
}
