/*
 * Supplies MyRecipeUpdateOrderUseCase objects to Dagger. Each get() call asks the held provider
 * for a MachineResource and passes it to newInstance, so every call builds a new use case. Whether
 * the resource is shared between those use cases depends only on how its provider behaves.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe;

import co.mirafen.morning.data.network.MachineResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecipeUpdateOrderUseCase_Factory implements Factory<MyRecipeUpdateOrderUseCase> {
  /**
   * Read only inside get(), never in the constructor, so the MachineResource is not resolved until
   * a use case is actually requested.
   */
  private final Provider<MachineResource> machineResourceProvider;

  public MyRecipeUpdateOrderUseCase_Factory(
      Provider<MachineResource> machineResourceProvider) {
    this.machineResourceProvider = machineResourceProvider;
  }

  @Override
  public MyRecipeUpdateOrderUseCase get() {
    return newInstance(machineResourceProvider.get());
  }

  public static MyRecipeUpdateOrderUseCase_Factory create(
      Provider<MachineResource> machineResourceProvider) {
    return new MyRecipeUpdateOrderUseCase_Factory(machineResourceProvider);
  }

  /**
   * Builds the use case from a MachineResource that is already resolved, with no provider
   * involved; get() also goes through here.
   */
  public static MyRecipeUpdateOrderUseCase newInstance(MachineResource machineResource) {
    return new MyRecipeUpdateOrderUseCase(machineResource);
  }
}
