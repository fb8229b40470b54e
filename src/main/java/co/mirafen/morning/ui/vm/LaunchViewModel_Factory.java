/*
 * Builds a LaunchViewModel from seven injected dependencies: an application context, preference
 * storage, the auth helper, the user and recipe repositories, and the banner and filter-list use
 * cases. A container calls create once with seven providers, and each later call to get resolves
 * all of them and passes the results to newInstance, which runs the view model's constructor.
 * newInstance can also be called on its own with ready values, which skips the providers entirely.
 */
package co.mirafen.morning.ui.vm;

import android.content.Context;

import co.mirafen.morning.data.AmplifyAuth;
import co.mirafen.morning.data.repository.RecipeRepository;
import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.banners.RetrieveBannersUseCase;
import co.mirafen.morning.data.usecase.filter.FilterListInitializeUseCase;
import co.mirafen.morning.util.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchViewModel_Factory implements Factory<LaunchViewModel> {
  /**
   * Each field keeps a provider rather than a value, so resolution happens on every get call, and
   * the provider's scope decides whether instances are shared between view models.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceStorage> preferenceStorageProvider;

  private final Provider<AmplifyAuth> amplifyAuthProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider;

  private final Provider<FilterListInitializeUseCase> filterListInitializeUseCaseProvider;

  public LaunchViewModel_Factory(Provider<Context> appContextProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider,
      Provider<FilterListInitializeUseCase> filterListInitializeUseCaseProvider) {
    this.appContextProvider = appContextProvider;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.amplifyAuthProvider = amplifyAuthProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.retrieveBannersUseCaseProvider = retrieveBannersUseCaseProvider;
    this.filterListInitializeUseCaseProvider = filterListInitializeUseCaseProvider;
  }

  /**
   * Arguments resolve left to right in the same order as the constructor's parameters; if one
   * provider throws, the ones after it are never called and no view model is built.
   */
  @Override
  public LaunchViewModel get() {
    return newInstance(appContextProvider.get(), preferenceStorageProvider.get(), amplifyAuthProvider.get(), userRepositoryProvider.get(), recipeRepositoryProvider.get(), retrieveBannersUseCaseProvider.get(), filterListInitializeUseCaseProvider.get());
  }

  public static LaunchViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<PreferenceStorage> preferenceStorageProvider,
      Provider<AmplifyAuth> amplifyAuthProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider,
      Provider<FilterListInitializeUseCase> filterListInitializeUseCaseProvider) {
    return new LaunchViewModel_Factory(appContextProvider, preferenceStorageProvider, amplifyAuthProvider, userRepositoryProvider, recipeRepositoryProvider, retrieveBannersUseCaseProvider, filterListInitializeUseCaseProvider);
  }

  /**
   * Passes its arguments straight through without checks of its own, so any null handling is left
   * to the LaunchViewModel constructor.
   */
  public static LaunchViewModel newInstance(Context appContext,
      PreferenceStorage preferenceStorage, AmplifyAuth amplifyAuth,
      UserRepository userRepository, RecipeRepository recipeRepository,
      RetrieveBannersUseCase retrieveBannersUseCase,
      FilterListInitializeUseCase filterListInitializeUseCase) {
    return new LaunchViewModel(appContext, preferenceStorage, amplifyAuth, userRepository, recipeRepository, retrieveBannersUseCase, filterListInitializeUseCase);
  }
}
