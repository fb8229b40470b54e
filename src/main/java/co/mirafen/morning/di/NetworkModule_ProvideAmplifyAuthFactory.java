/*
 * Dagger factory that supplies AmplifyAuth by calling NetworkModule.INSTANCE.provideAmplifyAuth,
 * which takes no inputs, so the factory itself holds no state.
 */
package co.mirafen.morning.di;

import co.mirafen.morning.data.AmplifyAuth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class NetworkModule_ProvideAmplifyAuthFactory implements Factory<AmplifyAuth> {
  @Override
  public AmplifyAuth get() {
    // Each call goes back to the module; this factory keeps no cached result.
    return provideAmplifyAuth();
  }

  // Returns the single shared factory from InstanceHolder, which the JVM creates only on first use
  // of that holder class.
  public static NetworkModule_ProvideAmplifyAuthFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmplifyAuth provideAmplifyAuth() {
    // checkNotNullFromProvides throws if the module returns null, so callers never get null from
    // this method.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmplifyAuth());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAmplifyAuthFactory INSTANCE = new NetworkModule_ProvideAmplifyAuthFactory();
  }
}
