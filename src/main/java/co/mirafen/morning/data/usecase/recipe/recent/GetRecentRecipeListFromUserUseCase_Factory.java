/*
 * Creates GetRecentRecipeListFromUserUseCase objects backed by a UserResource. get() takes the
 * resource from the provider and passes it to newInstance, which constructs a new use case on each
 * call.
 */
package co.mirafen.morning.data.usecase.recipe.recent;

import co.mirafen.morning.data.network.UserResource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentRecipeListFromUserUseCase_Factory implements Factory<GetRecentRecipeListFromUserUseCase> {
  private final Provider<UserResource> userResourceProvider;

  public GetRecentRecipeListFromUserUseCase_Factory(
      Provider<UserResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  /**
   * Delegates to newInstance, so this injected path and a manual newInstance call produce
   * identically built objects.
   */
  @Override
  public GetRecentRecipeListFromUserUseCase get() {
    return newInstance(userResourceProvider.get());
  }

  public static GetRecentRecipeListFromUserUseCase_Factory create(
      Provider<UserResource> userResourceProvider) {
    return new GetRecentRecipeListFromUserUseCase_Factory(userResourceProvider);
  }

  /**
   * Builds the use case directly from a resolved UserResource, without a provider.
   */
  public static GetRecentRecipeListFromUserUseCase newInstance(UserResource userResource) {
    return new GetRecentRecipeListFromUserUseCase(userResource);
  }
}
