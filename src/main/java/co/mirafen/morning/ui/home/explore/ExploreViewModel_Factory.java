/*
 * Builds ExploreViewModel instances from twelve dependencies: a Context, a RoasterRepository, nine
 * recipe and filter use cases and a UserRepository. The constructor and create only store the
 * providers. get() resolves each one and hands the values to newInstance, which calls the view
 * model constructor. newInstance can also be called directly with dependencies the caller already
 * holds. The argument order differs from the roaster details factory: for example,
 * RecipeMachineAddUseCase comes fourth here but seventh there.
 */
package co.mirafen.morning.ui.home.explore;

import android.content.Context;

import co.mirafen.morning.data.repository.RoasterRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.filter.FilterListGetUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromRoasterUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ExploreViewModel; whether the underlying repositories and use cases are
 * shared between view models depends only on the providers.
 */
public final class ExploreViewModel_Factory implements Factory<ExploreViewModel> {
  private final Provider<Context> appContextProvider;

  /**
   * Supplies the second constructor argument; the roaster details factory has no counterpart to
   * this provider.
   */
  private final Provider<RoasterRepository> roasterRepositoryProvider;

  private final Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  /**
   * Yields the RemoveFromMachineUseCase passed as the eighth argument, right after
   * SaveRecipeAsCopyUseCase.
   */
  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  /**
   * Supplies FilterListGetUseCase as the eleventh argument; the roaster details factory does not
   * take this dependency.
   */
  private final Provider<FilterListGetUseCase> filterListGetUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps all twelve providers unresolved and unchecked, so a null one surfaces only when get()
   * calls it.
   */
  public ExploreViewModel_Factory(Provider<Context> appContextProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
      Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<FilterListGetUseCase> filterListGetUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.roasterRepositoryProvider = roasterRepositoryProvider;
    this.recipeListGetFromRoasterUseCaseProvider = recipeListGetFromRoasterUseCaseProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.removeFromMachineUseCaseProvider = removeFromMachineUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
    this.filterListGetUseCaseProvider = filterListGetUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Calls each provider's get() once per view model, in field order; if any lookup throws, the
   * constructor never runs and no partly built view model exists.
   */
  @Override
  public ExploreViewModel get() {
    return newInstance(appContextProvider.get(), roasterRepositoryProvider.get(), recipeListGetFromRoasterUseCaseProvider.get(), recipeMachineAddUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), removeFromMachineUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), filterListGetUseCaseProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Takes the same parameter order as the constructor and adds no caching: every call wraps the
   * given providers in a new factory.
   */
  public static ExploreViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
      Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<FilterListGetUseCase> filterListGetUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ExploreViewModel_Factory(appContextProvider, roasterRepositoryProvider, recipeListGetFromRoasterUseCaseProvider, recipeMachineAddUseCaseProvider, recipeSetFavouriteUseCaseProvider, recipeSyncToMachineUseCaseProvider, saveRecipeAsCopyUseCaseProvider, removeFromMachineUseCaseProvider, removeRecipeUseCaseProvider, updateRecipeUseCaseProvider, filterListGetUseCaseProvider, userRepositoryProvider);
  }

  /**
   * Passes its arguments positionally to the ExploreViewModel constructor; this parameter list,
   * the fields, the constructor, create and get must all change together when a dependency is
   * added or reordered.
   */
  public static ExploreViewModel newInstance(Context appContext,
      RoasterRepository roasterRepository,
      RecipeListGetFromRoasterUseCase recipeListGetFromRoasterUseCase,
      RecipeMachineAddUseCase recipeMachineAddUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase, RemoveFromMachineUseCase removeFromMachineUseCase,
      RemoveRecipeUseCase removeRecipeUseCase, UpdateRecipeUseCase updateRecipeUseCase,
      FilterListGetUseCase filterListGetUseCase, UserRepository userRepository) {
    return new ExploreViewModel(appContext, roasterRepository, recipeListGetFromRoasterUseCase, recipeMachineAddUseCase, recipeSetFavouriteUseCase, recipeSyncToMachineUseCase, saveRecipeAsCopyUseCase, removeFromMachineUseCase, removeRecipeUseCase, updateRecipeUseCase, filterListGetUseCase, userRepository);
  }
}
