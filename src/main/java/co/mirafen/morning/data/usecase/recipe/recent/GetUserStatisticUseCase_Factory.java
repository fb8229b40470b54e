/*
 * Produces GetUserStatisticUseCase objects for Dagger from a UserResource provider. Each get()
 * call resolves the resource and constructs a new use case through newInstance.
 */
package co.mirafen.morning.data.usecase.recipe.recent;

import co.mirafen.morning.data.network.UserResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserStatisticUseCase_Factory implements Factory<GetUserStatisticUseCase> {
  private final Provider<UserResource> userResourceProvider;

  public GetUserStatisticUseCase_Factory(Provider<UserResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  @Override
  public GetUserStatisticUseCase get() {
    // The provider is consulted on every call, so any scoping of UserResource comes from that
    // provider and not from this factory.
    return newInstance(userResourceProvider.get());
  }

  public static GetUserStatisticUseCase_Factory create(
      Provider<UserResource> userResourceProvider) {
    return new GetUserStatisticUseCase_Factory(userResourceProvider);
  }

  /**
   * Constructs the use case from an already resolved UserResource.
   */
  public static GetUserStatisticUseCase newInstance(UserResource userResource) {
    return new GetUserStatisticUseCase(userResource);
  }
}
