/*
 * Creates BannersRepositoryImpl objects backed by a BannersResource drawn from an injected
 * Provider. get() queries that provider on every call and passes the result to newInstance(),
 * which callers can also use directly with a resource they already have. create() returns a fresh
 * factory each time.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.BannersResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannersRepositoryImpl_Factory implements Factory<BannersRepositoryImpl> {
  private final Provider<BannersResource> bannersResourceProvider;

  public BannersRepositoryImpl_Factory(Provider<BannersResource> bannersResourceProvider) {
    this.bannersResourceProvider = bannersResourceProvider;
  }

  @Override
  public BannersRepositoryImpl get() {
    return newInstance(bannersResourceProvider.get());
  }

  public static BannersRepositoryImpl_Factory create(
      Provider<BannersResource> bannersResourceProvider) {
    return new BannersRepositoryImpl_Factory(bannersResourceProvider);
  }

  public static BannersRepositoryImpl newInstance(BannersResource bannersResource) {
    return new BannersRepositoryImpl(bannersResource);
  }
}
