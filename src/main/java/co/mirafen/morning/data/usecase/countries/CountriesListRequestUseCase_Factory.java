/*
 * Produces CountriesListRequestUseCase objects that depend on a UserResource, not a repository,
 * taken from an injected Provider whenever get() runs. newInstance() builds the use case from a
 * resource the caller already holds, and create() returns a newly made factory on every call.
 */
package co.mirafen.morning.data.usecase.countries;

import co.mirafen.morning.data.network.UserResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountriesListRequestUseCase_Factory implements Factory<CountriesListRequestUseCase> {
  private final Provider<UserResource> userResourceProvider;

  public CountriesListRequestUseCase_Factory(Provider<UserResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  @Override
  public CountriesListRequestUseCase get() {
    return newInstance(userResourceProvider.get());
  }

  public static CountriesListRequestUseCase_Factory create(
      Provider<UserResource> userResourceProvider) {
    return new CountriesListRequestUseCase_Factory(userResourceProvider);
  }

  public static CountriesListRequestUseCase newInstance(UserResource userResource) {
    return new CountriesListRequestUseCase(userResource);
  }
}
