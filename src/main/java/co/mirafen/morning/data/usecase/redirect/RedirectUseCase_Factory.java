/*
 * Supplies RedirectUseCase objects backed by a PreferenceStorage. get() reads the storage from its
 * provider and builds a new use case through newInstance on every call.
 */
package co.mirafen.morning.data.usecase.redirect;

import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedirectUseCase_Factory implements Factory<RedirectUseCase> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public RedirectUseCase_Factory(Provider<PreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public RedirectUseCase get() {
    // This factory keeps no instance between calls. Whether use cases share one PreferenceStorage
    // depends on the provider.
    return newInstance(preferenceStorageProvider.get());
  }

  public static RedirectUseCase_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new RedirectUseCase_Factory(preferenceStorageProvider);
  }

  /**
   * Lets callers construct the use case from a PreferenceStorage they already hold.
   */
  public static RedirectUseCase newInstance(PreferenceStorage preferenceStorage) {
    return new RedirectUseCase(preferenceStorage);
  }
}
