/*
 * Builds RetrieveBannersUseCase objects that depend on a BannersRepository, fetched from an
 * injected Provider on each get(). The use case receives the repository abstraction rather than
 * the network resource, so whichever BannersRepository the provider yields is what it uses.
 * create() makes a new factory per call, and newInstance() accepts a repository directly.
 */
package co.mirafen.morning.data.usecase.banners;

import co.mirafen.morning.data.repository.BannersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrieveBannersUseCase_Factory implements Factory<RetrieveBannersUseCase> {
  private final Provider<BannersRepository> bannersRepositoryProvider;

  public RetrieveBannersUseCase_Factory(
      Provider<BannersRepository> bannersRepositoryProvider) {
    this.bannersRepositoryProvider = bannersRepositoryProvider;
  }

  @Override
  public RetrieveBannersUseCase get() {
    return newInstance(bannersRepositoryProvider.get());
  }

  public static RetrieveBannersUseCase_Factory create(
      Provider<BannersRepository> bannersRepositoryProvider) {
    return new RetrieveBannersUseCase_Factory(bannersRepositoryProvider);
  }

  public static RetrieveBannersUseCase newInstance(BannersRepository bannersRepository) {
    return new RetrieveBannersUseCase(bannersRepository);
  }
}
