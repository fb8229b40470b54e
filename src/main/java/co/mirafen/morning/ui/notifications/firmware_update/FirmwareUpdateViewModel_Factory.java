/*
 * Builds FirmwareUpdateViewModel instances for Dagger. The constructor stores one Provider for
 * each dependency. Each get() call then pulls a value from both providers and passes them to
 * newInstance, which calls the ViewModel constructor.
 */
package co.mirafen.morning.ui.notifications.firmware_update;

import android.content.Context;

import co.mirafen.morning.data.repository.MachineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirmwareUpdateViewModel_Factory implements Factory<FirmwareUpdateViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<MachineRepository> machineRepositoryProvider;

  public FirmwareUpdateViewModel_Factory(Provider<Context> appContextProvider,
      Provider<MachineRepository> machineRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
  }

  @Override
  public FirmwareUpdateViewModel get() {
    // Providers are resolved on every call rather than at construction. Whether the context and
    // repository are shared across ViewModels therefore depends on how their own bindings are
    // scoped.
    return newInstance(appContextProvider.get(), machineRepositoryProvider.get());
  }

  public static FirmwareUpdateViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<MachineRepository> machineRepositoryProvider) {
    return new FirmwareUpdateViewModel_Factory(appContextProvider, machineRepositoryProvider);
  }

  public static FirmwareUpdateViewModel newInstance(Context appContext,
      MachineRepository machineRepository) {
    return new FirmwareUpdateViewModel(appContext, machineRepository);
  }
}
