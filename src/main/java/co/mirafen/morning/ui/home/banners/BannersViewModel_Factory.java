/*
 * Builds BannersViewModel instances for Dagger from three providers of its collaborators. The
 * constructor and create only keep the providers, and nothing is resolved until get. Each get call
 * asks every provider for a value at that moment and hands the three values to newInstance.
 * newInstance calls the BannersViewModel constructor directly, so each get returns a new view
 * model, while the providers decide whether the collaborators are new or shared.
 */
package co.mirafen.morning.ui.home.banners;

import co.mirafen.morning.data.repository.BannersRepository;
import co.mirafen.morning.data.usecase.banners.CreateBannerLinkUseCase;
import co.mirafen.morning.data.usecase.banners.RetrieveBannersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannersViewModel_Factory implements Factory<BannersViewModel> {
  private final Provider<CreateBannerLinkUseCase> createBannerLinkUseCaseProvider;

  private final Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider;

  private final Provider<BannersRepository> bannersRepositoryProvider;

  public BannersViewModel_Factory(Provider<CreateBannerLinkUseCase> createBannerLinkUseCaseProvider,
      Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider,
      Provider<BannersRepository> bannersRepositoryProvider) {
    this.createBannerLinkUseCaseProvider = createBannerLinkUseCaseProvider;
    this.retrieveBannersUseCaseProvider = retrieveBannersUseCaseProvider;
    this.bannersRepositoryProvider = bannersRepositoryProvider;
  }

  @Override
  public BannersViewModel get() {
    // Java evaluates these arguments left to right, so the link use case is fetched first and the
    // repository last. If one provider throws, the later ones are not called and no view model is
    // made.
    return newInstance(createBannerLinkUseCaseProvider.get(), retrieveBannersUseCaseProvider.get(), bannersRepositoryProvider.get());
  }

  public static BannersViewModel_Factory create(
      Provider<CreateBannerLinkUseCase> createBannerLinkUseCaseProvider,
      Provider<RetrieveBannersUseCase> retrieveBannersUseCaseProvider,
      Provider<BannersRepository> bannersRepositoryProvider) {
    // Static shorthand for the constructor with the same parameter order; it caches nothing, so
    // each call returns a separate factory.
    return new BannersViewModel_Factory(createBannerLinkUseCaseProvider, retrieveBannersUseCaseProvider, bannersRepositoryProvider);
  }

  public static BannersViewModel newInstance(CreateBannerLinkUseCase createBannerLinkUseCase,
      RetrieveBannersUseCase retrieveBannersUseCase, BannersRepository bannersRepository) {
    return new BannersViewModel(createBannerLinkUseCase, retrieveBannersUseCase, bannersRepository);
  }
}
