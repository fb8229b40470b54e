/*
 * Creates RemoveFromMachineUseCase objects for Dagger. Each get() resolves a RecipeResource from
 * the stored provider and wraps it in a new use case through newInstance.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe;

import co.mirafen.morning.data.network.RecipeResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveFromMachineUseCase_Factory implements Factory<RemoveFromMachineUseCase> {
  private final Provider<RecipeResource> recipeResourceProvider;

  public RemoveFromMachineUseCase_Factory(Provider<RecipeResource> recipeResourceProvider) {
    this.recipeResourceProvider = recipeResourceProvider;
  }

  @Override
  public RemoveFromMachineUseCase get() {
    // Builds a fresh use case on every call. Only the RecipeResource can be shared, and only if
    // its provider returns the same object each time.
    return newInstance(recipeResourceProvider.get());
  }

  public static RemoveFromMachineUseCase_Factory create(
      Provider<RecipeResource> recipeResourceProvider) {
    return new RemoveFromMachineUseCase_Factory(recipeResourceProvider);
  }

  /**
   * Lets callers skip the provider when a RecipeResource is already available.
   */
  public static RemoveFromMachineUseCase newInstance(RecipeResource recipeResource) {
    return new RemoveFromMachineUseCase(recipeResource);
  }
}
