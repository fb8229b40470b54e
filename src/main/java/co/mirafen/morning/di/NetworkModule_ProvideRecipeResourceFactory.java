/*
 * Dagger factory for RecipeResource that fetches a Retrofit from its provider and passes it to
 * NetworkModule.INSTANCE.provideRecipeResource, rejecting null.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.network.RecipeResource;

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
public final class NetworkModule_ProvideRecipeResourceFactory implements Factory<RecipeResource> {
  // Only the provider is kept; Retrofit is resolved inside each get call.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRecipeResourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecipeResource get() {
    // The module is invoked on every call, with no caching in this factory.
    return provideRecipeResource(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRecipeResourceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRecipeResourceFactory(retrofitProvider);
  }

  public static RecipeResource provideRecipeResource(Retrofit retrofit) {
    // Throws instead of returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRecipeResource(retrofit));
  }
}
