/*
 * Builds BaseViewModel instances for Dagger from providers of preference storage, the user
 * location use case and the user repository. Nothing is resolved at construction. Each get call
 * asks all three providers for a value and passes the results to newInstance, which invokes the
 * BaseViewModel constructor.
 */
package co.mirafen.morning.ui.base;

import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.user.UserLocationUseCase;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  /**
   * This class caches nothing it receives. Whether repeated get calls share a use case or create
   * new ones depends entirely on the provider passed in.
   */
  private final Provider<UserLocationUseCase> userLocationUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public BaseViewModel_Factory(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<UserLocationUseCase> userLocationUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.userLocationUseCaseProvider = userLocationUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BaseViewModel get() {
    return newInstance(preferenceStorageProvider.get(), userLocationUseCaseProvider.get(), userRepositoryProvider.get());
  }

  public static BaseViewModel_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<UserLocationUseCase> userLocationUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new BaseViewModel_Factory(preferenceStorageProvider, userLocationUseCaseProvider, userRepositoryProvider);
  }

  public static BaseViewModel newInstance(PreferenceStorage preferenceStorage,
      UserLocationUseCase userLocationUseCase, UserRepository userRepository) {
    // The order is preferences, location use case, then repository, as the constructor expects.
    return new BaseViewModel(preferenceStorage, userLocationUseCase, userRepository);
  }
}
