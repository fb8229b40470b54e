/*
 * Dagger factory for MachineResource: get asks its provider for a Retrofit and gives it to
 * NetworkModule.INSTANCE.provideMachineResource, whose non-null result it returns.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.MachineResource;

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
public final class NetworkModule_ProvideMachineResourceFactory implements Factory<MachineResource> {
  // Stored at construction and queried on every get, so each call may receive a different
  // Retrofit.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMachineResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MachineResource get() {
    // Calls the module anew on every request; no instance is kept by this factory.
    return provideMachineResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMachineResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMachineResourceFactory(retrofitProvider);
  }

  public static MachineResource provideMachineResource(Retrofit retrofit) {
    // A null from the module is turned into an exception by checkNotNullFromProvides rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMachineResource(retrofit));
  }
}
