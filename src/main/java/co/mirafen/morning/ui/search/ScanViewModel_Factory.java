/*
 * Supplies ScanViewModel instances to Dagger. The constructor, or the static create, captures ten
 * providers: the application Context, seven recipe use cases, and the roaster and user
 * repositories. get() later resolves each provider in turn and hands the results to newInstance,
 * which calls the ScanViewModel constructor. Nothing is cached here, so every get() yields a new
 * ViewModel, and the providers are only touched when get() runs, never when the factory is built.
 */
package co.mirafen.morning.ui.search;

import android.content.Context;

import co.mirafen.morning.data.repository.RoasterRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanViewModel_Factory implements Factory<ScanViewModel> {
  // Each field holds an unresolved Provider, so its dependency is looked up only inside get(). The
  // Context is deferred the same way as the use cases and repositories.
  private final Provider<Context> appContextProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  private final Provider<RoasterRepository> roasterRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // Arguments are stored without null checks. A null provider shows up only as a
  // NullPointerException on the first get(), not here.
  public ScanViewModel_Factory(Provider<Context> appContextProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.removeFromMachineUseCaseProvider = removeFromMachineUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
    this.roasterRepositoryProvider = roasterRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ScanViewModel get() {
    // Argument order must match the newInstance parameter list exactly. All ten parameter types
    // differ, so a swap fails to compile instead of miswiring silently. Each call invokes all ten
    // providers, and if any one of them throws, no ViewModel is built.
    return newInstance(appContextProvider.get(), recipeMachineAddUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), removeFromMachineUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), roasterRepositoryProvider.get(), userRepositoryProvider.get());
  }

  // Static alternative to the constructor. It takes the same ten providers in the same order and
  // returns a fresh factory on each call.
  public static ScanViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ScanViewModel_Factory(appContextProvider, recipeMachineAddUseCaseProvider, recipeSetFavouriteUseCaseProvider, recipeSyncToMachineUseCaseProvider, saveRecipeAsCopyUseCaseProvider, removeFromMachineUseCaseProvider, removeRecipeUseCaseProvider, updateRecipeUseCaseProvider, roasterRepositoryProvider, userRepositoryProvider);
  }

  // Builds the ViewModel from dependencies that are already resolved, bypassing the providers.
  // get() delegates here, so any change to the ScanViewModel constructor has to be mirrored in
  // this signature, in get(), in create() and in the field list.
  public static ScanViewModel newInstance(Context appContext,
      RecipeMachineAddUseCase recipeMachineAddUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase,
      RemoveFromMachineUseCase removeFromMachineUseCase,
      RemoveRecipeUseCase removeRecipeUseCase, UpdateRecipeUseCase updateRecipeUseCase,
      RoasterRepository roasterRepository, UserRepository userRepository) {
    // ScanViewModel takes the roaster and user repositories last, after the seven use cases.
    // SearchViewModel, below, takes its roaster repository second.
    return new ScanViewModel(appContext, recipeMachineAddUseCase, recipeSetFavouriteUseCase, recipeSyncToMachineUseCase, saveRecipeAsCopyUseCase, removeFromMachineUseCase, removeRecipeUseCase, updateRecipeUseCase, roasterRepository, userRepository);
  }
}
