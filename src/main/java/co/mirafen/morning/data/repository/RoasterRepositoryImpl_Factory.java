/*
 * Makes RoasterRepositoryImpl objects whose single dependency, a RoasterResource, comes from an
 * injected Provider. Each get() pulls the resource again and passes it to newInstance(), and
 * newInstance() accepts a resource directly as well. Every create() call yields a separate
 * factory.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.RoasterResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoasterRepositoryImpl_Factory implements Factory<RoasterRepositoryImpl> {
  private final Provider<RoasterResource> roasterResourceProvider;

  public RoasterRepositoryImpl_Factory(Provider<RoasterResource> roasterResourceProvider) {
    this.roasterResourceProvider = roasterResourceProvider;
  }

  @Override
  public RoasterRepositoryImpl get() {
    return newInstance(roasterResourceProvider.get());
  }

  public static RoasterRepositoryImpl_Factory create(
      Provider<RoasterResource> roasterResourceProvider) {
    return new RoasterRepositoryImpl_Factory(roasterResourceProvider);
  }

  public static RoasterRepositoryImpl newInstance(RoasterResource roasterResource) {
    return new RoasterRepositoryImpl(roasterResource);
  }
}
