/*
 * Builds MachineRepositoryImpl objects, each wrapping a MachineResource supplied by an injected
 * Provider. The provider is consulted on each get(), and its result goes straight to
 * newInstance(). Callers holding a resource can call newInstance() themselves, and create() makes
 * a new factory every time.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.MachineResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineRepositoryImpl_Factory implements Factory<MachineRepositoryImpl> {
  private final Provider<MachineResource> machineResourceProvider;

  public MachineRepositoryImpl_Factory(Provider<MachineResource> machineResourceProvider) {
    this.machineResourceProvider = machineResourceProvider;
  }

  @Override
  public MachineRepositoryImpl get() {
    return newInstance(machineResourceProvider.get());
  }

  public static MachineRepositoryImpl_Factory create(
      Provider<MachineResource> machineResourceProvider) {
    return new MachineRepositoryImpl_Factory(machineResourceProvider);
  }

  public static MachineRepositoryImpl newInstance(MachineResource machineResource) {
    return new MachineRepositoryImpl(machineResource);
  }
}
