/*
 * Creates UserRepositoryImpl objects from a UserResource obtained through an injected Provider.
 * get() asks the provider on every call before delegating to newInstance(), which callers can also
 * invoke with their own resource. create() builds a new factory each time.
 */
package co.mirafen.morning.data.repository;

import co.mirafen.morning.data.network.UserResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserResource> userResourceProvider;

  public UserRepositoryImpl_Factory(Provider<UserResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(userResourceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<UserResource> userResourceProvider) {
    return new UserRepositoryImpl_Factory(userResourceProvider);
  }

  public static UserRepositoryImpl newInstance(UserResource userResource) {
    return new UserRepositoryImpl(userResource);
  }
}
