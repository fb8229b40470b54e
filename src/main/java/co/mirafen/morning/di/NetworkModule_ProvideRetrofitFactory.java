/*
 * Builds a Retrofit from two providers. get pulls a Moshi and an OkHttpClient, then hands both to
 * provideRetrofit, which calls the NetworkModule singleton and rejects a null result. create only
 * wraps the public constructor, so the two are interchangeable.
 */
package co.mirafen.morning.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit that NetworkModule builds from Moshi and the OkHttpClient; nothing is
 * cached here, so every get call delegates to NetworkModule.
 */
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
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  // Queried once per get call. If it hands out a new Moshi each time, each Retrofit gets its own.
  private final Provider<Moshi> moshiProvider;

  // Also queried once per get call, just after moshiProvider.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Stores the providers without calling them, so constructing this factory never builds a Moshi
  // or a client.
  public NetworkModule_ProvideRetrofitFactory(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both dependencies are resolved at get time, not when this factory is constructed.
    return provideRetrofit(moshiProvider.get(), okHttpClientProvider.get());
  }

  // Returns a new factory on every call, unlike the shared instance used for Moshi.
  public static NetworkModule_ProvideRetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(moshiProvider, okHttpClientProvider);
  }

  // Static, so a Retrofit can be built from a Moshi and client already in hand, bypassing the
  // providers.
  public static Retrofit provideRetrofit(Moshi moshi, OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(moshi, okHttpClient));
  }
}
