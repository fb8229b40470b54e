/*
 * Builds BottomMachineListViewModel instances for Dagger. The factory keeps one provider for each
 * of its three use cases. Each get() call draws a value from every provider and passes them to the
 * constructor through newInstance. create() is the way providers are wired in, while newInstance
 * lets code that already holds the use cases build the ViewModel without providers.
 */
package co.mirafen.morning.ui.bottom_machine_list;

import co.mirafen.morning.data.usecase.machine.MachineDeleteUseCase;
import co.mirafen.morning.data.usecase.machine.MachineListGetUseCase;
import co.mirafen.morning.data.usecase.machine.MachineSetSelectUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomMachineListViewModel_Factory implements Factory<BottomMachineListViewModel> {
  private final Provider<MachineListGetUseCase> machineListGetUseCaseProvider;

  private final Provider<MachineSetSelectUseCase> machineSetSelectUseCaseProvider;

  private final Provider<MachineDeleteUseCase> machineDeleteUseCaseProvider;

  public BottomMachineListViewModel_Factory(
      Provider<MachineListGetUseCase> machineListGetUseCaseProvider,
      Provider<MachineSetSelectUseCase> machineSetSelectUseCaseProvider,
      Provider<MachineDeleteUseCase> machineDeleteUseCaseProvider) {
    this.machineListGetUseCaseProvider = machineListGetUseCaseProvider;
    this.machineSetSelectUseCaseProvider = machineSetSelectUseCaseProvider;
    this.machineDeleteUseCaseProvider = machineDeleteUseCaseProvider;
  }

  @Override
  public BottomMachineListViewModel get() {
    // Providers are queried in constructor argument order. Whether a call yields a new or a shared
    // use case depends on how each provider was bound.
    return newInstance(machineListGetUseCaseProvider.get(), machineSetSelectUseCaseProvider.get(), machineDeleteUseCaseProvider.get());
  }

  public static BottomMachineListViewModel_Factory create(
      Provider<MachineListGetUseCase> machineListGetUseCaseProvider,
      Provider<MachineSetSelectUseCase> machineSetSelectUseCaseProvider,
      Provider<MachineDeleteUseCase> machineDeleteUseCaseProvider) {
    return new BottomMachineListViewModel_Factory(machineListGetUseCaseProvider, machineSetSelectUseCaseProvider, machineDeleteUseCaseProvider);
  }

  /**
   * The argument order must match the ViewModel constructor: list-get, then set-select, then
   * delete.
   */
  public static BottomMachineListViewModel newInstance(MachineListGetUseCase mlguc,
      MachineSetSelectUseCase mssuc, MachineDeleteUseCase mduc) {
    return new BottomMachineListViewModel(mlguc, mssuc, mduc);
  }
}
