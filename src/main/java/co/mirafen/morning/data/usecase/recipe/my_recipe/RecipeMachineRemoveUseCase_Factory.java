/*
 * Builds RecipeMachineRemoveUseCase objects for Dagger, with a MyRecipeUpdateOrderUseCase as the
 * only dependency. Each get() call takes the dependency from the provider and hands it to
 * newInstance, which always constructs a new remover.
 */
package co.mirafen.morning.data.usecase.recipe.my_recipe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeMachineRemoveUseCase_Factory implements Factory<RecipeMachineRemoveUseCase> {
  /**
   * Yields the nested use case. Whether repeated get() calls see the same nested instance is up to
   * this provider; this factory does not cache it.
   */
  private final Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider;

  public RecipeMachineRemoveUseCase_Factory(
      Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider) {
    this.myRecipeUpdateOrderUseCaseProvider = myRecipeUpdateOrderUseCaseProvider;
  }

  @Override
  public RecipeMachineRemoveUseCase get() {
    return newInstance(myRecipeUpdateOrderUseCaseProvider.get());
  }

  public static RecipeMachineRemoveUseCase_Factory create(
      Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider) {
    return new RecipeMachineRemoveUseCase_Factory(myRecipeUpdateOrderUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold a MyRecipeUpdateOrderUseCase and need
   * no provider.
   */
  public static RecipeMachineRemoveUseCase newInstance(
      MyRecipeUpdateOrderUseCase myRecipeUpdateOrderUseCase) {
    return new RecipeMachineRemoveUseCase(myRecipeUpdateOrderUseCase);
  }
}
