/*
 * Supplies FilterListGetUseCase objects to Dagger: create wraps a FilterHolder provider, and each
 * get call asks that provider for a holder and passes it to newInstance, which calls the use case
 * constructor.
 */
package co.mirafen.morning.data.usecase.filter;

import co.mirafen.morning.data.holder.FilterHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterListGetUseCase_Factory implements Factory<FilterListGetUseCase> {
  private final Provider<FilterHolder> filterHolderProvider;

  public FilterListGetUseCase_Factory(Provider<FilterHolder> filterHolderProvider) {
    this.filterHolderProvider = filterHolderProvider;
  }

  @Override
  public FilterListGetUseCase get() {
    // Every call builds a new use case; the holder is shared between them only if the provider
    // returns the same one.
    return newInstance(filterHolderProvider.get());
  }

  public static FilterListGetUseCase_Factory create(
      Provider<FilterHolder> filterHolderProvider) {
    return new FilterListGetUseCase_Factory(filterHolderProvider);
  }

  public static FilterListGetUseCase newInstance(FilterHolder filterHolder) {
    return new FilterListGetUseCase(filterHolder);
  }
}
