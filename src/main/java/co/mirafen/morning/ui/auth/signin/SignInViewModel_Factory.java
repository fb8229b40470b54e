/*
 * Builds SignInViewModel instances for Dagger from four dependency providers: preference storage,
 * AmplifyAuth, the machine repository and the user repository. The constructor only stores the
 * providers. Each get call then asks every provider for a value and hands the four results to
 * newInstance, which calls the view model constructor in a fixed argument order.
 */
package co.mirafen.morning.ui.auth.signin;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.data.repository.MachineRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  /**
   * Providers are read only when get runs. Whether a dependency is shared or rebuilt therefore
   * depends on the provider passed in, not on this class.
   */
  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AmplifyAuth> amplifyAuthProvider;

  private final Provider<MachineRepository> machineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SignInViewModel_Factory(Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<MachineRepository> machineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.amplifyAuthProvider = amplifyAuthProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // The argument order must match the SignInViewModel constructor: preferences, auth, machine
    // repository, user repository.
    return newInstance(preferenceStorageProvider.get(), amplifyAuthProvider.get(), machineRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<MachineRepository> machineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SignInViewModel_Factory(preferenceStorageProvider, amplifyAuthProvider, machineRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Lets callers build the view model from instances they already hold, without going through
   * providers.
   */
  public static SignInViewModel newInstance(PreferenceStorage preferenceStorage,
      AmplifyAuth amplifyAuth, MachineRepository machineRepository,
      UserRepository userRepository) {
    return new SignInViewModel(preferenceStorage, amplifyAuth, machineRepository, userRepository);
  }
}
