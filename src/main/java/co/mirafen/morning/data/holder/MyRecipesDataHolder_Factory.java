/*
 * Builds MyRecipesDataHolder objects whose only dependency is a PreferenceStorage, taken from an
 * injected Provider each time get() runs. create() wraps a provider in a new factory on every
 * call, while newInstance() skips the provider for callers that already hold a storage.
 */
package co.mirafen.morning.data.holder;

import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecipesDataHolder_Factory implements Factory<MyRecipesDataHolder> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public MyRecipesDataHolder_Factory(Provider<PreferenceStorage> preferenceStorageProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public MyRecipesDataHolder get() {
    return newInstance(preferenceStorageProvider.get());
  }

  public static MyRecipesDataHolder_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new MyRecipesDataHolder_Factory(preferenceStorageProvider);
  }

  public static MyRecipesDataHolder newInstance(PreferenceStorage preferenceStorage) {
    return new MyRecipesDataHolder(preferenceStorage);
  }
}
