/*
 * Builds MyRecipesNewViewModel instances for Dagger from seventeen providers: an application
 * Context, fourteen recipe and my-recipes use cases, a UserRepository and a CoffeeMachineManager.
 * The constructor and create only store the providers. get then pulls one value from every
 * provider at the moment it is called and hands them to newInstance, which passes them on in a
 * fixed order to the view model constructor. newInstance can also be called on its own with
 * dependencies that are already resolved. The stored providers are the only state, and they never
 * change after construction.
 */
package co.mirafen.morning.ui.home.recipe.myrecipes;

import android.content.Context;

import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesDragAndDropNotificationShownUseCase;
import co.mirafen.morning.data.usecase.my_recipes.MyRecipesShouldShowDragAndDropNotificationUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromFavouritesUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeListGetFromUserUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeMachineAddUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSetFavouriteUseCase;
import co.mirafen.morning.data.usecase.recipe.RecipeSyncToMachineUseCase;
import co.mirafen.morning.data.usecase.recipe.RemoveRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.SaveRecipeAsCopyUseCase;
import co.mirafen.morning.data.usecase.recipe.UpdateRecipeUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.MyRecipeUpdateOrderUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RecipeMachineRemoveUseCase;
import co.mirafen.morning.data.usecase.recipe.my_recipe.RemoveFromMachineUseCase;
import co.mirafen.morning.service.CoffeeMachineManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so that the object graph can ask for a view model through get; a
 * single factory object can serve any number of such requests.
 */
public final class MyRecipesNewViewModel_Factory implements Factory<MyRecipesNewViewModel> {
  /**
   * Resolved only inside get, never when the factory is built, so the Context is looked up again
   * for every view model that is created.
   */
  private final Provider<Context> appContextProvider;

  /**
   * The use-case providers follow the same order as the constructor, create, get and newInstance
   * parameters, which keeps the four long argument lists easy to line up against each other.
   */
  private final Provider<RecipeListGetFromUserUseCase> recipeListGetFromUserUseCaseProvider;

  private final Provider<RecipeListGetFromMachineUseCase> recipeListGetFromMachineUseCaseProvider;

  private final Provider<RecipeListGetFromFavouritesUseCase> recipeListGetFromFavouritesUseCaseProvider;

  private final Provider<MyRecipesShouldShowDragAndDropNotificationUseCase> myRecipesShouldShowDragAndDropNotificationUseCaseProvider;

  private final Provider<MyRecipesDragAndDropNotificationShownUseCase> myRecipesDragAndDropNotificationShownUseCaseProvider;

  /**
   * Like every field here, this holds a Provider rather than the use case itself, so a later get
   * can receive a different or shared instance depending on how the binding behind it is scoped.
   */
  private final Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider;

  private final Provider<RecipeMachineRemoveUseCase> recipeMachineRemoveUseCaseProvider;

  private final Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider;

  private final Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider;

  private final Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider;

  private final Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider;

  private final Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider;

  private final Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider;

  private final Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider;

  /**
   * The repository and the machine manager come after all fourteen use cases, matching their
   * position in the view model constructor.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoffeeMachineManager> coffeeMachineManagerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependency, and a provider that would fail only does so once get runs.
   */
  public MyRecipesNewViewModel_Factory(Provider<Context> appContextProvider,
      Provider<RecipeListGetFromUserUseCase> recipeListGetFromUserUseCaseProvider,
      Provider<RecipeListGetFromMachineUseCase> recipeListGetFromMachineUseCaseProvider,
      Provider<RecipeListGetFromFavouritesUseCase> recipeListGetFromFavouritesUseCaseProvider,
      Provider<MyRecipesShouldShowDragAndDropNotificationUseCase> myRecipesShouldShowDragAndDropNotificationUseCaseProvider,
      Provider<MyRecipesDragAndDropNotificationShownUseCase> myRecipesDragAndDropNotificationShownUseCaseProvider,
      Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider,
      Provider<RecipeMachineRemoveUseCase> recipeMachineRemoveUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    // Each field takes the parameter of the same name; get reads these fields back in the same
    // sequence, so a field wired to the wrong parameter would feed the wrong provider's value into
    // the matching constructor slot.
    this.appContextProvider = appContextProvider;
    this.recipeListGetFromUserUseCaseProvider = recipeListGetFromUserUseCaseProvider;
    this.recipeListGetFromMachineUseCaseProvider = recipeListGetFromMachineUseCaseProvider;
    this.recipeListGetFromFavouritesUseCaseProvider = recipeListGetFromFavouritesUseCaseProvider;
    this.myRecipesShouldShowDragAndDropNotificationUseCaseProvider = myRecipesShouldShowDragAndDropNotificationUseCaseProvider;
    this.myRecipesDragAndDropNotificationShownUseCaseProvider = myRecipesDragAndDropNotificationShownUseCaseProvider;
    this.myRecipeUpdateOrderUseCaseProvider = myRecipeUpdateOrderUseCaseProvider;
    this.recipeMachineRemoveUseCaseProvider = recipeMachineRemoveUseCaseProvider;
    this.removeFromMachineUseCaseProvider = removeFromMachineUseCaseProvider;
    this.recipeSetFavouriteUseCaseProvider = recipeSetFavouriteUseCaseProvider;
    this.removeRecipeUseCaseProvider = removeRecipeUseCaseProvider;
    this.recipeSyncToMachineUseCaseProvider = recipeSyncToMachineUseCaseProvider;
    this.recipeMachineAddUseCaseProvider = recipeMachineAddUseCaseProvider;
    this.saveRecipeAsCopyUseCaseProvider = saveRecipeAsCopyUseCaseProvider;
    this.updateRecipeUseCaseProvider = updateRecipeUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coffeeMachineManagerProvider = coffeeMachineManagerProvider;
  }

  /**
   * Called by Dagger each time a MyRecipesNewViewModel is requested from this binding.
   */
  @Override
  public MyRecipesNewViewModel get() {
    // Arguments are evaluated left to right, so providers are queried in declaration order; if one
    // throws, the later ones are not called and no view model is created. Every call ends in a new
    // view model, because newInstance always uses the constructor.
    return newInstance(appContextProvider.get(), recipeListGetFromUserUseCaseProvider.get(), recipeListGetFromMachineUseCaseProvider.get(), recipeListGetFromFavouritesUseCaseProvider.get(), myRecipesShouldShowDragAndDropNotificationUseCaseProvider.get(), myRecipesDragAndDropNotificationShownUseCaseProvider.get(), myRecipeUpdateOrderUseCaseProvider.get(), recipeMachineRemoveUseCaseProvider.get(), removeFromMachineUseCaseProvider.get(), recipeSetFavouriteUseCaseProvider.get(), removeRecipeUseCaseProvider.get(), recipeSyncToMachineUseCaseProvider.get(), recipeMachineAddUseCaseProvider.get(), saveRecipeAsCopyUseCaseProvider.get(), updateRecipeUseCaseProvider.get(), userRepositoryProvider.get(), coffeeMachineManagerProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it checks nothing, so a
   * null provider is stored as is and only causes a NullPointerException when get dereferences it.
   */
  public static MyRecipesNewViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<RecipeListGetFromUserUseCase> recipeListGetFromUserUseCaseProvider,
      Provider<RecipeListGetFromMachineUseCase> recipeListGetFromMachineUseCaseProvider,
      Provider<RecipeListGetFromFavouritesUseCase> recipeListGetFromFavouritesUseCaseProvider,
      Provider<MyRecipesShouldShowDragAndDropNotificationUseCase> myRecipesShouldShowDragAndDropNotificationUseCaseProvider,
      Provider<MyRecipesDragAndDropNotificationShownUseCase> myRecipesDragAndDropNotificationShownUseCaseProvider,
      Provider<MyRecipeUpdateOrderUseCase> myRecipeUpdateOrderUseCaseProvider,
      Provider<RecipeMachineRemoveUseCase> recipeMachineRemoveUseCaseProvider,
      Provider<RemoveFromMachineUseCase> removeFromMachineUseCaseProvider,
      Provider<RecipeSetFavouriteUseCase> recipeSetFavouriteUseCaseProvider,
      Provider<RemoveRecipeUseCase> removeRecipeUseCaseProvider,
      Provider<RecipeSyncToMachineUseCase> recipeSyncToMachineUseCaseProvider,
      Provider<RecipeMachineAddUseCase> recipeMachineAddUseCaseProvider,
      Provider<SaveRecipeAsCopyUseCase> saveRecipeAsCopyUseCaseProvider,
      Provider<UpdateRecipeUseCase> updateRecipeUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoffeeMachineManager> coffeeMachineManagerProvider) {
    // Creates a new factory object on each call rather than returning a shared one, unlike the key
    // factory, because every instance carries its own providers.
    return new MyRecipesNewViewModel_Factory(appContextProvider, recipeListGetFromUserUseCaseProvider, recipeListGetFromMachineUseCaseProvider, recipeListGetFromFavouritesUseCaseProvider, myRecipesShouldShowDragAndDropNotificationUseCaseProvider, myRecipesDragAndDropNotificationShownUseCaseProvider, myRecipeUpdateOrderUseCaseProvider, recipeMachineRemoveUseCaseProvider, removeFromMachineUseCaseProvider, recipeSetFavouriteUseCaseProvider, removeRecipeUseCaseProvider, recipeSyncToMachineUseCaseProvider, recipeMachineAddUseCaseProvider, saveRecipeAsCopyUseCaseProvider, updateRecipeUseCaseProvider, userRepositoryProvider, coffeeMachineManagerProvider);
  }

  /**
   * Constructs the view model directly from values that are already resolved; get routes through
   * here, and callers holding the objects can use it without any providers.
   */
  public static MyRecipesNewViewModel newInstance(Context appContext,
      RecipeListGetFromUserUseCase recipeListGetFromUserUseCase,
      RecipeListGetFromMachineUseCase recipeListGetFromMachineUseCase,
      RecipeListGetFromFavouritesUseCase recipeListGetFromFavouritesUseCase,
      MyRecipesShouldShowDragAndDropNotificationUseCase myRecipesShouldShowDragAndDropNotificationUseCase,
      MyRecipesDragAndDropNotificationShownUseCase myRecipesDragAndDropNotificationShownUseCase,
      MyRecipeUpdateOrderUseCase myRecipeUpdateOrderUseCase,
      RecipeMachineRemoveUseCase recipeMachineRemoveUseCase,
      RemoveFromMachineUseCase removeFromMachineUseCase,
      RecipeSetFavouriteUseCase recipeSetFavouriteUseCase,
      RemoveRecipeUseCase removeRecipeUseCase,
      RecipeSyncToMachineUseCase recipeSyncToMachineUseCase,
      RecipeMachineAddUseCase recipeMachineAddUseCase,
      SaveRecipeAsCopyUseCase saveRecipeAsCopyUseCase, UpdateRecipeUseCase updateRecipeUseCase,
      UserRepository userRepository, CoffeeMachineManager coffeeMachineManager) {
    // Arguments are positional, so this order must follow the MyRecipesNewViewModel constructor's
    // parameter list exactly; if that constructor gains, loses or reorders a parameter, this call,
    // the fields, create and get all have to change with it.
    return new MyRecipesNewViewModel(appContext, recipeListGetFromUserUseCase, recipeListGetFromMachineUseCase, recipeListGetFromFavouritesUseCase, myRecipesShouldShowDragAndDropNotificationUseCase, myRecipesDragAndDropNotificationShownUseCase, myRecipeUpdateOrderUseCase, recipeMachineRemoveUseCase, removeFromMachineUseCase, recipeSetFavouriteUseCase, removeRecipeUseCase, recipeSyncToMachineUseCase, recipeMachineAddUseCase, saveRecipeAsCopyUseCase, updateRecipeUseCase, userRepository, coffeeMachineManager);
  }
}
