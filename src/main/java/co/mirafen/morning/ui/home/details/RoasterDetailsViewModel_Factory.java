/*
 * Builds RoasterDetailsViewModel instances from ten dependencies: a Context, eight recipe use
 * cases and a UserRepository. The constructor and create only store Provider objects, so nothing
 * is resolved until get() runs. get() then asks each provider for a value and hands all ten to
 * newInstance, which calls the view model constructor. Callers that already hold the dependencies
 * can call newInstance directly and skip the providers.
 */
package co.mirafen.morning.ui.home.details;

import android.content.Context;

import co.mirafen.morning.data.repository.UserRepository;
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
 * Each get() call returns a fresh view model, because newInstance always uses new; whether the
 * injected use cases are shared between view models depends on what the providers return.
 */
public final class RoasterDetailsViewModel_Factory implements Factory<RoasterDetailsViewModel> {
  /**
   * Supplies the Context given as the view model's first constructor argument.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider;

  /**
   * Despite the field name, this provider yields a RemoveFromMachineUseCase, which fills the third
   * constructor slot.
   */
  private final Provider<RemoveFromMachineUseCase> recipeMachineRemoveUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the ten providers as given, with no null checks and no calls to get(), so a null
   * provider only fails later when get() dereferences it.
   */
  public RoasterDetailsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider,
      Provider<RemoveFromMachineUseCase> recipeMachineRemoveUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.recipeListGetFromRoasterUseCaseProvider = recipeListGetFromRoasterUseCaseProvider;
    this.recipeMachineRemoveUseCaseProvider = recipeMachineRemoveUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Resolves the providers in field order, one get() each per call, so every view model built
   * costs ten provider lookups; a provider that throws stops creation before the constructor runs.
   */
  @Override
  public RoasterDetailsViewModel get() {
    return newInstance(appContextProvider.get(), recipeListGetFromRoasterUseCaseProvider.get(), recipeMachineRemoveUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), recipeMachineAddUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no caching, so
   * two calls yield two independent factories.
   */
  public static RoasterDetailsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<RecipeListGetFromRoasterUseCase> recipeListGetFromRoasterUseCaseProvider,
      Provider<RemoveFromMachineUseCase> recipeMachineRemoveUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new RoasterDetailsViewModel_Factory(appContextProvider, recipeListGetFromRoasterUseCaseProvider, recipeMachineRemoveUseCaseProvider, recipeSetFavouriteUseCaseProvider, removeRecipeUseCaseProvider, recipeSyncToMachineUseCaseProvider, recipeMachineAddUseCaseProvider, saveRecipeAsCopyUseCaseProvider, updateRecipeUseCaseProvider, userRepositoryProvider);
  }

  /**
   * Arguments pass positionally, so their order here must match the RoasterDetailsViewModel
   * constructor; adding a dependency means changing this method, create, the constructor, the
   * fields and get together.
   */
  public static RoasterDetailsViewModel newInstance(Context appContext,
      RecipeListGetFromRoasterUseCase recipeListGetFromRoasterUseCase,
      RemoveFromMachineUseCase recipeMachineRemoveUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase, RemoveRecipeUseCase removeRecipeUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      RecipeMachineAddUseCase recipeMachineAddUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase, UpdateRecipeUseCase updateRecipeUseCase,
      UserRepository userRepository) {
    return new RoasterDetailsViewModel(appContext, recipeListGetFromRoasterUseCase, recipeMachineRemoveUseCase, recipeSetFavouriteUseCase, removeRecipeUseCase, recipeSyncToMachineUseCase, recipeMachineAddUseCase, saveRecipeAsCopyUseCase, updateRecipeUseCase, userRepository);
  }
}
