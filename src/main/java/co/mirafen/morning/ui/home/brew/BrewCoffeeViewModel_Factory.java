/*
 * Builds BrewCoffeeViewModel instances for Dagger from twelve providers: a SavedStateHandle, a
 * Context, two repositories, seven recipe use cases and a CoffeeMachineManager. The constructor
 * and create only keep the providers, and nothing is resolved until get. get asks every provider
 * for a value at that moment and hands the twelve values to newInstance. newInstance calls the
 * BrewCoffeeViewModel constructor directly, so each get returns a new view model, while the
 * providers decide whether the collaborators are new or shared.
 */
package co.mirafen.morning.ui.home.brew;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import co.mirafen.morning.data.repository.MachineRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;
import co.mirafen.morning.service.CoffeeMachineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrewCoffeeViewModel_Factory implements Factory<BrewCoffeeViewModel> {
  /**
   * Read only inside get, never stored as a value, so whichever SavedStateHandle this provider
   * returns at that call is the one the new view model receives.
   */
  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Passed on as the appContext argument; this class makes no check on which kind of Context the
   * provider returns.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<MachineRepository> machineRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  private final Provider<CoffeeMachineManager> coffeeMachineManagerProvider;

  /**
   * Stores the twelve providers without calling any of them, so building the factory does not
   * construct any dependency. A null provider would fail only later, when get calls it.
   */
  public BrewCoffeeViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<Context> appContextProvider,
      Provider<MachineRepository> machineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    this.stateProvider = stateProvider;
    this.appContextProvider = appContextProvider;
    this.machineRepositoryProvider = machineRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.removeFromMachineUseCaseProvider = removeFromMachineUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
    this.coffeeMachineManagerProvider = coffeeMachineManagerProvider;
  }

  /**
   * Resolves all twelve dependencies afresh on every call and returns a new BrewCoffeeViewModel
   * built from them.
   */
  @Override
  public BrewCoffeeViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in the listed
    // order, state first and coffeeMachineManager last. If one provider throws, those after it are
    // not called and no view model is made.
    return newInstance(stateProvider.get(), appContextProvider.get(), machineRepositoryProvider.get(), userRepositoryProvider.get(), removeFromMachineUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), recipeMachineAddUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), coffeeMachineManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the providers in the same order. It
   * caches nothing, so each call returns a separate factory.
   */
  public static BrewCoffeeViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<Context> appContextProvider, Provider<MachineRepository> machineRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    return new BrewCoffeeViewModel_Factory(stateProvider, appContextProvider, machineRepositoryProvider, userRepositoryProvider, removeFromMachineUseCaseProvider, recipeSetFavouriteUseCaseProvider, removeRecipeUseCaseProvider, recipeSyncToMachineUseCaseProvider, recipeMachineAddUseCaseProvider, saveRecipeAsCopyUseCaseProvider, updateRecipeUseCaseProvider, coffeeMachineManagerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through any
   * provider. The arguments reach the BrewCoffeeViewModel constructor in this same order. Adding a
   * view model dependency therefore means changing the fields, the factory constructor, create,
   * get and this method together.
   */
  public static BrewCoffeeViewModel newInstance(SavedStateHandle state, Context appContext,
      MachineRepository machineRepository, UserRepository userRepository,
      RemoveFromMachineUseCase removeFromMachineUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase,
      RemoveRecipeUseCase removeRecipeUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      RecipeMachineAddUseCase recipeMachineAddUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase,
      UpdateRecipeUseCase updateRecipeUseCase, CoffeeMachineManager coffeeMachineManager) {
    return new BrewCoffeeViewModel(state, appContext, machineRepository, userRepository, removeFromMachineUseCase, recipeSetFavouriteUseCase, removeRecipeUseCase, recipeSyncToMachineUseCase, recipeMachineAddUseCase, saveRecipeAsCopyUseCase, updateRecipeUseCase, coffeeMachineManager);
  }
}
