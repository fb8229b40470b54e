/*
 * Supplies MachineDeleteUseCase objects built around a MachineResource: the factory holds only the
 * resource provider, and each get resolves it once and passes the result to newInstance, which
 * constructs the use case.
 */
package co.mirafen.morning.data.usecase.machine;

import co.mirafen.morning.data.network.MachineResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineDeleteUseCase_Factory implements Factory<MachineDeleteUseCase> {
  private final Provider<MachineResource> machineResourceProvider;

  public MachineDeleteUseCase_Factory(Provider<MachineResource> machineResourceProvider) {
    this.machineResourceProvider = machineResourceProvider;
  }

  @Override
  public MachineDeleteUseCase get() {
    // The provider is read on every call and its result is not kept in the factory.
    return newInstance(machineResourceProvider.get());
  }

  public static MachineDeleteUseCase_Factory create(
      Provider<MachineResource> machineResourceProvider) {
    return new MachineDeleteUseCase_Factory(machineResourceProvider);
  }

  public static MachineDeleteUseCase newInstance(MachineResource machineResource) {
    return new MachineDeleteUseCase(machineResource);
  }
}
