/*
 * Supplies MachineSetSelectUseCase objects: get pulls a MachineResource from the stored provider
 * and hands it to newInstance, so every call yields a separate use case over whatever resource the
 * provider returns.
 */
package co.mirafen.morning.data.usecase.machine;

import co.mirafen.morning.data.network.MachineResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineSetSelectUseCase_Factory implements Factory<MachineSetSelectUseCase> {
  private final Provider<MachineResource> machineResourceProvider;

  public MachineSetSelectUseCase_Factory(Provider<MachineResource> machineResourceProvider) {
    this.machineResourceProvider = machineResourceProvider;
  }

  @Override
  public MachineSetSelectUseCase get() {
    return newInstance(machineResourceProvider.get());
  }

  /**
   * Each call builds a separate factory around the given provider.
   */
  public static MachineSetSelectUseCase_Factory create(
      Provider<MachineResource> machineResourceProvider) {
    return new MachineSetSelectUseCase_Factory(machineResourceProvider);
  }

  public static MachineSetSelectUseCase newInstance(MachineResource machineResource) {
    return new MachineSetSelectUseCase(machineResource);
  }
}
