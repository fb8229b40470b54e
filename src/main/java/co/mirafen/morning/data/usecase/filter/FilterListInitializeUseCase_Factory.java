/*
 * Builds FilterListInitializeUseCase objects from four dependencies: an application Context, a
 * FilterHolder, a FilterResource and a UserLocationHolder. The constructor only stores the four
 * providers, and nothing is resolved until get runs, which pulls one value from each provider and
 * hands them to newInstance. newInstance can also be called directly to build the use case from
 * values already at hand.
 */
package co.mirafen.morning.data.usecase.filter;

import android.content.Context;

import co.mirafen.morning.data.holder.FilterHolder;
import co.mirafen.morning.data.holder.UserLocationHolder;
import co.mirafen.morning.data.network.FilterResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterListInitializeUseCase_Factory implements Factory<FilterListInitializeUseCase> {
  private final Provider<Context> appContextProvider;

  private final Provider<FilterHolder> filterHolderProvider;

  private final Provider<FilterResource> filterResourceProvider;

  private final Provider<UserLocationHolder> userLocationHolderProvider;

  /**
   * Stores the providers without calling them, so building the factory does not create any
   * dependency.
   */
  public FilterListInitializeUseCase_Factory(Provider<Context> appContextProvider,
      Provider<FilterHolder> filterHolderProvider, Provider<FilterResource> filterResourceProvider,
      Provider<UserLocationHolder> userLocationHolderProvider) {
    this.appContextProvider = appContextProvider;
    this.filterHolderProvider = filterHolderProvider;
    this.filterResourceProvider = filterResourceProvider;
    this.userLocationHolderProvider = userLocationHolderProvider;
  }

  @Override
  public FilterListInitializeUseCase get() {
    // Each call queries all four providers left to right, context first, and yields a fresh use
    // case.
    return newInstance(appContextProvider.get(), filterHolderProvider.get(), filterResourceProvider.get(), userLocationHolderProvider.get());
  }

  public static FilterListInitializeUseCase_Factory create(
      Provider<Context> appContextProvider, Provider<FilterHolder> filterHolderProvider,
      Provider<FilterResource> filterResourceProvider,
      Provider<UserLocationHolder> userLocationHolderProvider) {
    return new FilterListInitializeUseCase_Factory(appContextProvider, filterHolderProvider, filterResourceProvider, userLocationHolderProvider);
  }

  public static FilterListInitializeUseCase newInstance(Context appContext,
      FilterHolder filterHolder, FilterResource filterResource,
      UserLocationHolder userLocationHolder) {
    return new FilterListInitializeUseCase(appContext, filterHolder, filterResource, userLocationHolder);
  }
}
