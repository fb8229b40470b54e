/*
 * Produces MyRecipesShouldShowDragAndDropNotificationUseCase objects from a MyRecipesDataHolder,
 * the same holder type the notification-shown use case receives. get resolves the stored holder
 * provider and passes the result to newInstance, which constructs the use case; nothing is cached,
 * so each get returns a new instance.
 */
package co.mirafen.morning.data.usecase.my_recipes;

import co.mirafen.morning.data.holder.MyRecipesDataHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRecipesShouldShowDragAndDropNotificationUseCase_Factory implements Factory<MyRecipesShouldShowDragAndDropNotificationUseCase> {
  private final Provider<MyRecipesDataHolder> myRecipesDataHolderProvider;

  public MyRecipesShouldShowDragAndDropNotificationUseCase_Factory(
      Provider<MyRecipesDataHolder> myRecipesDataHolderProvider) {
    this.myRecipesDataHolderProvider = myRecipesDataHolderProvider;
  }

  @Override
  public MyRecipesShouldShowDragAndDropNotificationUseCase get() {
    return newInstance(myRecipesDataHolderProvider.get());
  }

  public static MyRecipesShouldShowDragAndDropNotificationUseCase_Factory create(
      Provider<MyRecipesDataHolder> myRecipesDataHolderProvider) {
    return new MyRecipesShouldShowDragAndDropNotificationUseCase_Factory(myRecipesDataHolderProvider);
  }

  /**
   * Usable without the factory when a holder is already at hand.
   */
  public static MyRecipesShouldShowDragAndDropNotificationUseCase newInstance(
      MyRecipesDataHolder myRecipesDataHolder) {
    return new MyRecipesShouldShowDragAndDropNotificationUseCase(myRecipesDataHolder);
  }
}
