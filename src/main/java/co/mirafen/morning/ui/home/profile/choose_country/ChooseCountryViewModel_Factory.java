/*
 * Builds ChooseCountryViewModel instances from providers of UserRepository and
 * CountriesListRequestUseCase. The two providers are stored at construction, and each get call
 * asks each one for a value and hands both to newInstance, which calls the constructor. create is
 * the static entry that wraps two providers in a new factory. newInstance builds the view model
 * straight from values that are already resolved.
 */
package co.mirafen.morning.ui.home.profile.choose_country;

import co.mirafen.morning.data.repository.UserRepository;
import co.mirafen.morning.data.usecase.countries.CountriesListRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCountryViewModel_Factory implements Factory<ChooseCountryViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CountriesListRequestUseCase> countriesListRequestUseCaseProvider;

  public ChooseCountryViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CountriesListRequestUseCase> countriesListRequestUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.countriesListRequestUseCaseProvider = countriesListRequestUseCaseProvider;
  }

  @Override
  public ChooseCountryViewModel get() {
    // The arguments follow the constructor's order, repository first and then use case, and both
    // providers are asked again on every call.
    return newInstance(userRepositoryProvider.get(), countriesListRequestUseCaseProvider.get());
  }

  public static ChooseCountryViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CountriesListRequestUseCase> countriesListRequestUseCaseProvider) {
    return new ChooseCountryViewModel_Factory(userRepositoryProvider, countriesListRequestUseCaseProvider);
  }

  public static ChooseCountryViewModel newInstance(UserRepository userRepository,
      CountriesListRequestUseCase countriesListRequestUseCase) {
    return new ChooseCountryViewModel(userRepository, countriesListRequestUseCase);
  }
}
