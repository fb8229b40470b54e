/*
 * Supplies SearchViewModel instances to Dagger. It holds eleven providers: the application
 * Context, the roaster repository, seven recipe use cases, a filter-list use case and the user
 * repository. get() resolves them in constructor order and passes them to newInstance. The factory
 * keeps no ViewModel of its own, so each get() returns a newly constructed SearchViewModel.
 * Sharing of the underlying context, repositories or use cases depends only on how those providers
 * are bound elsewhere.
 */
package co.mirafen.morning.ui.search;

import android.content.Context;

import co.mirafen.morning.data.repository.RoasterRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.filter.FilterListGetUseCase;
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
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Providers are kept unresolved so that each dependency is looked up only when get() runs.
  // Constructing the factory triggers no repository or use-case creation.
  private final Provider<Context> appContextProvider;

  private final Provider<RoasterRepository> roasterRepositoryProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  // This is the only dependency SearchViewModel takes that ScanViewModel does not; the other ten
  // provider types are the same in both factories.
  private final Provider<FilterListGetUseCase> filterListGetUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  // Arguments are stored as given with no null checks. A null provider fails only when get()
  // dereferences it.
  public SearchViewModel_Factory(Provider<Context> appContextProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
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

  @Override
  public SearchViewModel get() {
    // Order must follow newInstance: roaster repository second, filter-list use case tenth, user
    // repository last. All eleven types are distinct, so a reordering is a compile error rather
    // than a silent mix-up. Every call resolves all eleven providers, and one that throws stops
    // the whole construction.
    return newInstance(appContextProvider.get(), roasterRepositoryProvider.get(), recipeMachineAddUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), removeFromMachineUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), filterListGetUseCaseProvider.get(), userRepositoryProvider.get());
  }

  // Static equivalent of the constructor, taking the eleven providers in the same order and
  // returning a fresh factory on each call.
  public static SearchViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<RoasterRepository> roasterRepositoryProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<FilterListGetUseCase> filterListGetUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SearchViewModel_Factory(appContextProvider, roasterRepositoryProvider, recipeMachineAddUseCaseProvider, recipeSetFavouriteUseCaseProvider, recipeSyncToMachineUseCaseProvider, saveRecipeAsCopyUseCaseProvider, removeFromMachineUseCaseProvider, removeRecipeUseCaseProvider, updateRecipeUseCaseProvider, filterListGetUseCaseProvider, userRepositoryProvider);
  }

  // Constructs the ViewModel from dependencies that are already resolved, without touching any
  // provider. Because get() funnels through here, a change to the SearchViewModel constructor must
  // be carried into this signature, get(), create() and the fields together.
  public static SearchViewModel newInstance(Context appContext,
      RoasterRepository roasterRepository, RecipeMachineAddUseCase recipeMachineAddUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase,
      RemoveFromMachineUseCase removeFromMachineUseCase, RemoveRecipeUseCase removeRecipeUseCase,
      UpdateRecipeUseCase updateRecipeUseCase, FilterListGetUseCase filterListGetUseCase,
      UserRepository userRepository) {
    // Positions here mirror the SearchViewModel constructor, which puts the roaster repository
    // before the use cases, unlike ScanViewModel, which takes it after them.
    return new SearchViewModel(appContext, roasterRepository, recipeMachineAddUseCase, recipeSetFavouriteUseCase, recipeSyncToMachineUseCase, saveRecipeAsCopyUseCase, removeFromMachineUseCase, removeRecipeUseCase, updateRecipeUseCase, filterListGetUseCase, userRepository);
  }
}
