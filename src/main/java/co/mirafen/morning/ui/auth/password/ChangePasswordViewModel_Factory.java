/*
 * Builds ChangePasswordViewModel instances from two providers, one for AmplifyAuth and one for
 * MachineRepository. get resolves both providers and passes the results to the static newInstance,
 * which calls the constructor; create wraps a given pair of providers in a new factory, so each
 * call to create yields a separate factory object.
 */
package co.mirafen.morning.ui.auth.password;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.data.repository.MachineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<AmplifyAuth> amplifyAuthProvider;

  private final Provider<MachineRepository> machineRepositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<MachineRepository> machineRepositoryProvider) {
    this.amplifyAuthProvider = amplifyAuthProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Java evaluates arguments left to right, so AmplifyAuth is resolved before MachineRepository;
    // a new view model is built on every call.
    return newInstance(amplifyAuthProvider.get(), machineRepositoryProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<AmplifyAuth> amplifyAuthProvider,
      Provider<MachineRepository> machineRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(amplifyAuthProvider, machineRepositoryProvider);
  }

  public static ChangePasswordViewModel newInstance(AmplifyAuth amplifyAuth,
      MachineRepository machineRepository) {
    return new ChangePasswordViewModel(amplifyAuth, machineRepository);
  }
}
