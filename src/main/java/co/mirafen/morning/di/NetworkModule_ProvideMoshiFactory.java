/*
 * Supplies a Moshi by calling provideMoshi on the NetworkModule singleton. It takes no inputs and
 * keeps no state, so one shared instance serves every caller.
 */
package co.mirafen.morning.di;

import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory without dependencies; each get call builds a new Moshi through NetworkModule, so the
 * caching is left to the component.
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
public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  // Calls the module on every invocation and keeps no reference to what it returned.
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  // Always returns the same instance, which is safe to share because the factory holds no fields.
  public static NetworkModule_ProvideMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static, so callers can reach the module without holding a factory object.
  public static Moshi provideMoshi() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMoshi());
  }

  // The shared factory is built only when create first touches this holder class.
  private static final class InstanceHolder {
    /**
     * Stateless, so a single instance is enough for all callers.
     */
    private static final NetworkModule_ProvideMoshiFactory INSTANCE = new NetworkModule_ProvideMoshiFactory();
  }
}
