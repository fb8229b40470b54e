/*
 * Produces MyRecipesDragAndDropNotificationShownUseCase objects backed by a MyRecipesDataHolder.
 * The factory keeps only the holder provider; get resolves it and forwards the holder to
 * newInstance, which calls the constructor, so every get yields a new use case.
 */
package co.mirafen.morning.data.usecase.my_recipes;

import co.mirafen.morning.data.holder.MyRecipesDataHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecipesDragAndDropNotificationShownUseCase_Factory implements Factory<MyRecipesDragAndDropNotificationShownUseCase> {
  private final Provider<MyRecipesDataHolder> myRecipesDataHolderProvider;

  public MyRecipesDragAndDropNotificationShownUseCase_Factory(
      Provider<MyRecipesDataHolder> myRecipesDataHolderProvider) {
    this.myRecipesDataHolderProvider = myRecipesDataHolderProvider;
  }

  @Override
  public MyRecipesDragAndDropNotificationShownUseCase get() {
    // The provider is queried on each call; use cases see the same holder only when the provider
    // returns the same one.
    return newInstance(myRecipesDataHolderProvider.get());
  }

  public static MyRecipesDragAndDropNotificationShownUseCase_Factory create(
      Provider<MyRecipesDataHolder> myRecipesDataHolderProvider) {
    return new MyRecipesDragAndDropNotificationShownUseCase_Factory(myRecipesDataHolderProvider);
  }

  public static MyRecipesDragAndDropNotificationShownUseCase newInstance(
      MyRecipesDataHolder myRecipesDataHolder) {
    return new MyRecipesDragAndDropNotificationShownUseCase(myRecipesDataHolder);
  }
}
