/*
 * Creates RecentViewModel instances for Dagger. The constructor, or the static create method,
 * stores twelve providers without calling any of them. Each get call asks every provider for one
 * value, in a fixed order, and passes the results to newInstance, which calls the RecentViewModel
 * constructor. newInstance can also be called directly with objects that are already built, which
 * skips the providers entirely.
 */
package co.mirafen.morning.ui.home.recipe.recent;

import android.content.Context;

import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetRecentRecipeListFromUserUseCase;
import co.mirafen.morning.data.usecase.recipe.recent.GetUserStatisticUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentViewModel_Factory implements Factory<RecentViewModel> {
  /**
   * Supplies the Context that goes first to the view model; it is read again on every get call,
   * not captured once.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Two separate recent-list sources are injected, one per use case type, and both reach the view
   * model side by side.
   */
  private final Provider<GetRecentRecipeListFromUserUseCase> getRecentRecipeListFromUserUseCaseProvider;

  private final Provider<GetRecentRecipeListFromMachineUseCase> getRecentRecipeListFromMachineUseCaseProvider;

  private final Provider<GetUserStatisticUseCase> getUserStatisticUseCaseProvider;

  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  /**
   * Only assigns fields; no provider's get runs here, so no dependency is resolved until a view
   * model is actually requested.
   */
  public RecentViewModel_Factory(Provider<Context> appContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetRecentRecipeListFromUserUseCase> getRecentRecipeListFromUserUseCaseProvider,
      Provider<GetRecentRecipeListFromMachineUseCase> getRecentRecipeListFromMachineUseCaseProvider,
      Provider<GetUserStatisticUseCase> getUserStatisticUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider) {
    this.appContextProvider = appContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.getRecentRecipeListFromUserUseCaseProvider = getRecentRecipeListFromUserUseCaseProvider;
    this.getRecentRecipeListFromMachineUseCaseProvider = getRecentRecipeListFromMachineUseCaseProvider;
    this.getUserStatisticUseCaseProvider = getUserStatisticUseCaseProvider;
    this.removeFromMachineUseCaseProvider = removeFromMachineUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
  }

  /**
   * Java evaluates the arguments left to right, so if one provider throws, the providers after it
   * are not called and no view model is built.
   */
  @Override
  public RecentViewModel get() {
    // Every parameter of newInstance has a distinct type, so a misordered argument fails to
    // compile; any new dependency must be added to the fields, the constructor, create and
    // newInstance in the same position.
    return newInstance(appContextProvider.get(), userRepositoryProvider.get(), getRecentRecipeListFromUserUseCaseProvider.get(), getRecentRecipeListFromMachineUseCaseProvider.get(), getUserStatisticUseCaseProvider.get(), removeFromMachineUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), recipeMachineAddUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), updateRecipeUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factory, which hands out one shared
   * instance; the arguments go to the constructor unchanged.
   */
  public static RecentViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GetRecentRecipeListFromUserUseCase> getRecentRecipeListFromUserUseCaseProvider,
      Provider<GetRecentRecipeListFromMachineUseCase> getRecentRecipeListFromMachineUseCaseProvider,
      Provider<GetUserStatisticUseCase> getUserStatisticUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider) {
    return new RecentViewModel_Factory(appContextProvider, userRepositoryProvider, getRecentRecipeListFromUserUseCaseProvider, getRecentRecipeListFromMachineUseCaseProvider, getUserStatisticUseCaseProvider, removeFromMachineUseCaseProvider, recipeSetFavouriteUseCaseProvider, removeRecipeUseCaseProvider, recipeSyncToMachineUseCaseProvider, recipeMachineAddUseCaseProvider, saveRecipeAsCopyUseCaseProvider, updateRecipeUseCaseProvider);
  }

  /**
   * Does no null checks of its own, so whatever the caller passes, including null, reaches the
   * RecentViewModel constructor as is.
   */
  public static RecentViewModel newInstance(Context appContext, UserRepository userRepository,
      GetRecentRecipeListFromUserUseCase getRecentRecipeListFromUserUseCase,
      GetRecentRecipeListFromMachineUseCase getRecentRecipeListFromMachineUseCase,
      GetUserStatisticUseCase getUserStatisticUseCase,
      RemoveFromMachineUseCase removeFromMachineUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase, RemoveRecipeUseCase removeRecipeUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      RecipeMachineAddUseCase recipeMachineAddUseCase, SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase,
      UpdateRecipeUseCase updateRecipeUseCase) {
    return new RecentViewModel(appContext, userRepository, getRecentRecipeListFromUserUseCase, getRecentRecipeListFromMachineUseCase, getUserStatisticUseCase, removeFromMachineUseCase, recipeSetFavouriteUseCase, removeRecipeUseCase, recipeSyncToMachineUseCase, recipeMachineAddUseCase, saveRecipeAsCopyUseCase, updateRecipeUseCase);
  }
}
