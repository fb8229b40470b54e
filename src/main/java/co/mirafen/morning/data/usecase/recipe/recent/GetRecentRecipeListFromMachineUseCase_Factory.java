/*
 * Provides GetRecentRecipeListFromMachineUseCase objects for Dagger, built on a MachineResource.
 * create() wraps a provider in a factory, and get() resolves the resource then delegates to
 * newInstance. Each call therefore returns a separate use case object.
 */
package co.mirafen.morning.data.usecase.recipe.recent;

import co.mirafen.morning.data.network.MachineResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentRecipeListFromMachineUseCase_Factory implements Factory<GetRecentRecipeListFromMachineUseCase> {
  /**
   * Resolved lazily, once per get() call. This factory holds no cached MachineResource of its own.
   */
  private final Provider<MachineResource> machineResourceProvider;

  public GetRecentRecipeListFromMachineUseCase_Factory(
      Provider<MachineResource> machineResourceProvider) {
    this.machineResourceProvider = machineResourceProvider;
  }

  @Override
  public GetRecentRecipeListFromMachineUseCase get() {
    return newInstance(machineResourceProvider.get());
  }

  public static GetRecentRecipeListFromMachineUseCase_Factory create(
      Provider<MachineResource> machineResourceProvider) {
    return new GetRecentRecipeListFromMachineUseCase_Factory(machineResourceProvider);
  }

  /**
   * Single place where the use case is constructed, shared by get() and by callers that build it
   * directly from a MachineResource.
   */
  public static GetRecentRecipeListFromMachineUseCase newInstance(
      MachineResource machineResource) {
    return new GetRecentRecipeListFromMachineUseCase(machineResource);
  }
}
