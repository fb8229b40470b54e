/*
 * Builds NewProfileViewModel instances for Dagger from a UserRepository provider and a
 * PreferenceStorage provider. Both providers are stored at construction, and each get call asks
 * both for a value and passes them to newInstance, which runs the constructor. create is the
 * static way to wrap two providers in a new factory. newInstance builds the view model directly
 * from values the caller already has.
 */
package co.mirafen.morning.ui.home.profile;

import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewProfileViewModel_Factory implements Factory<NewProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  public NewProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
  }

  @Override
  public NewProfileViewModel get() {
    // Both providers are asked again on every call, so whether a value is shared or new is decided
    // by each provider, not here.
    return newInstance(userRepositoryProvider.get(), preferenceStorageProvider.get());
  }

  public static NewProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PreferenceStorage> preferenceStorageProvider) {
    return new NewProfileViewModel_Factory(userRepositoryProvider, preferenceStorageProvider);
  }

  public static NewProfileViewModel newInstance(UserRepository userRepository,
      PreferenceStorage preferenceStorage) {
    return new NewProfileViewModel(userRepository, preferenceStorage);
  }
}
