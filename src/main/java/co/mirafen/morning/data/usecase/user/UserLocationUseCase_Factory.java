/*
 * Creates UserLocationUseCase objects for Dagger, with a UserLocationHolder as the only
 * dependency. get() resolves the holder from the provider on each call and wraps it in a new use
 * case through newInstance.
 */
package co.mirafen.morning.data.usecase.user;

import co.mirafen.morning.data.holder.UserLocationHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocationUseCase_Factory implements Factory<UserLocationUseCase> {
  private final Provider<UserLocationHolder> userLocationHolderProvider;

  public UserLocationUseCase_Factory(Provider<UserLocationHolder> userLocationHolderProvider) {
    this.userLocationHolderProvider = userLocationHolderProvider;
  }

  @Override
  public UserLocationUseCase get() {
    // A new use case is returned on every call. Any shared location state lives in the holder, and
    // only if its provider reuses one holder.
    return newInstance(userLocationHolderProvider.get());
  }

  public static UserLocationUseCase_Factory create(
      Provider<UserLocationHolder> userLocationHolderProvider) {
    return new UserLocationUseCase_Factory(userLocationHolderProvider);
  }

  /**
   * Direct construction from a resolved UserLocationHolder, also used by get().
   */
  public static UserLocationUseCase newInstance(UserLocationHolder userLocationHolder) {
    return new UserLocationUseCase(userLocationHolder);
  }
}
