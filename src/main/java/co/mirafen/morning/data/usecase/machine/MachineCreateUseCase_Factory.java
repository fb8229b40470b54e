/*
 * Builds MachineCreateUseCase objects from a MachineRepository and a CoffeeMachineManager. create
 * and the constructor only capture the two providers; get asks each provider for a value,
 * repository first, and passes both to newInstance, which is where the use case constructor is
 * called.
 */
package co.mirafen.morning.data.usecase.machine;

import co.mirafen.morning.data.repository.MachineRepository;
import co.mirafen.morning.service.CoffeeMachineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineCreateUseCase_Factory implements Factory<MachineCreateUseCase> {
  private final Provider<MachineRepository> machineRepositoryProvider;

  private final Provider<CoffeeMachineManager> coffeeMachineManagerProvider;

  public MachineCreateUseCase_Factory(Provider<MachineRepository> machineRepositoryProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    this.machineRepositoryProvider = machineRepositoryProvider;
    this.coffeeMachineManagerProvider = coffeeMachineManagerProvider;
  }

  @Override
  public MachineCreateUseCase get() {
    // A new use case results from each call; the two dependencies are shared across calls only if
    // their providers return the same objects.
    return newInstance(machineRepositoryProvider.get(), coffeeMachineManagerProvider.get());
  }

  public static MachineCreateUseCase_Factory create(
      Provider<MachineRepository> machineRepositoryProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    return new MachineCreateUseCase_Factory(machineRepositoryProvider, coffeeMachineManagerProvider);
  }

  public static MachineCreateUseCase newInstance(MachineRepository machineRepository,
      CoffeeMachineManager coffeeMachineManager) {
    return new MachineCreateUseCase(machineRepository, coffeeMachineManager);
  }
}
