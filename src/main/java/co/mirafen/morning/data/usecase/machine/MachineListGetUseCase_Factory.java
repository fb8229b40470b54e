/*
 * Builds MachineListGetUseCase objects that depend on a MachineResource and a
 * CoffeeMachineManager. The factory stores both providers at construction and resolves them only
 * inside get, resource first, so creating the dependencies waits until a use case is requested.
 * newInstance takes already resolved values and performs the construction.
 */
package co.mirafen.morning.data.usecase.machine;

import co.mirafen.morning.data.network.MachineResource;
import co.mirafen.morning.service.CoffeeMachineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineListGetUseCase_Factory implements Factory<MachineListGetUseCase> {
  private final Provider<MachineResource> machineResourceProvider;

  private final Provider<CoffeeMachineManager> coffeeMachineManagerProvider;

  public MachineListGetUseCase_Factory(Provider<MachineResource> machineResourceProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    this.machineResourceProvider = machineResourceProvider;
    this.coffeeMachineManagerProvider = coffeeMachineManagerProvider;
  }

  @Override
  public MachineListGetUseCase get() {
    return newInstance(machineResourceProvider.get(), coffeeMachineManagerProvider.get());
  }

  public static MachineListGetUseCase_Factory create(
      Provider<MachineResource> machineResourceProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    return new MachineListGetUseCase_Factory(machineResourceProvider, coffeeMachineManagerProvider);
  }

  /**
   * Parameter order follows the use case constructor: resource, then manager.
   */
  public static MachineListGetUseCase newInstance(MachineResource machineResource,
      CoffeeMachineManager coffeeMachineManager) {
    return new MachineListGetUseCase(machineResource, coffeeMachineManager);
  }
}
